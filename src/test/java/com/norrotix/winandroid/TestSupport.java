package com.norrotix.winandroid;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.norrotix.winandroid.bean.loginBean;
import com.norrotix.winandroid.db.TramcarDatabase;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.UserService;
import com.norrotix.winandroid.stub.StubServer;
import com.norrotix.winandroid.util.UserUtils;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Static helpers for the Robolectric tests that run the app's code against the stand-in server. */
public final class TestSupport {

    /** The stand-in's own dispatcher, put back before each test. */
    private static Dispatcher served;

    private TestSupport() {
    }

    /**
     * Called before each test: a fresh install's state. Robolectric gives each test a new Application but keeps the
     * classes' static state, so utilcode is pointed at the new Application, the cached SharedPreferences are emptied and
     * the Room singleton is dropped. Then the stand-in server, started once; the app's RetrofitUtil then points at it. Retrofit 2.9 posts enqueue callbacks
     * to the main looper (as on a device) only when java.vm.name is "Dalvik", so RetrofitUtil is first built under that
     * name; OkHttp's platform is fixed before, as a plain JVM one.
     */
    public static synchronized StubServer server() {
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance("user").clear();
        SPUtils.getInstance().clear();
        try {
            Field instance = TramcarDatabase.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            // ButterKnife's click debouncer re-arms through a post that is dropped with an earlier test's looper.
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        StubServer server = start();
        if (served == null) {
            served = http(server).getDispatcher();
        }
        http(server).setDispatcher(served);
        return server;
    }

    /** From now on (until the next test, or body null) requests to paths containing path get body as the answer. */
    public static void answer(StubServer server, String path, String body) {
        http(server).setDispatcher(body == null ? served : new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return request.getPath().contains(path) ? new MockResponse().setBody(body) : served.dispatch(request);
            }
        });
    }

    private static MockWebServer http(StubServer server) {
        try {
            Field field = StubServer.class.getDeclaredField("http");
            field.setAccessible(true);
            return (MockWebServer) field.get(server);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static StubServer start() {
        StubServer server = StubServer.start();
        okhttp3.internal.platform.Platform.get();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            RetrofitUtil.getInstance();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        return server;
    }

    /** Runs the main looper (where Retrofit and AndroidSchedulers.mainThread() deliver) until cond holds, for up to 10 s. */
    public static void idleUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks as a user would (the view must take the click), then runs the main looper, where the click debouncer re-arms. */
    public static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        idleUntil(() -> true);
    }

    /** Runs work off the main thread, as Room asks (the app queries on Schedulers.io()), and returns its result. */
    public static <T> T io(Callable<T> work) throws Exception {
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            return io.submit(work).get();
        } finally {
            io.shutdown();
        }
    }

    /** The texts a view shows (its visible, non-empty TextViews), in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Registers the member on the server if needed, logs in through the server and stores token and mobile as the app does. */
    public static String login(String mobile, String password) {
        StubServer server = start();
        if (server.member(mobile) == null) {
            server.register(mobile, password);
        }
        Map<String, String> body = new HashMap<>();
        body.put("Mobile", mobile);
        body.put("PasswordHash", EncryptUtils.encryptMD5ToString(password));
        BaseData<loginBean> answer;
        try {
            answer = RetrofitUtil.service(UserService.class).login(body).execute().body();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        assertTrue("login refused", answer != null && answer.isSuccess());
        String token = answer.getData().getToken();
        UserUtils.setToten(token);
        UserUtils.setPhone(mobile);
        return token;
    }
}
