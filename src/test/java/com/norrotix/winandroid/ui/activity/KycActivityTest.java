/*
 * Robolectric tests that run KycActivity against the stub server. Each test logs a member in,
 * caches Member/Info through MeViewModel, and then builds the screen, which shows either a status
 * page or a two-page form. The first test walks the form. Name and ID number control the flip to
 * the photo page, three ACTION_GET_CONTENT picks supply the photos, and the upload is checked on
 * the server's member record and by downloading each stored image. The second test sets the
 * server-side status before opening, then checks which page and button appear and which ID number
 * lengths pass.
 */
package com.norrotix.winandroid.ui.activity;

import static com.norrotix.winandroid.TestSupport.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.TestSupport;
import com.norrotix.winandroid.stub.StubServer;
import com.norrotix.winandroid.ui.fragment.main.MeViewModel;
import com.norrotix.winandroid.util.UserUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** KYC, its status page by the cached KYCStatus, and the form with three photos. */
@RunWith(RobolectricTestRunner.class)
public class KycActivityTest {

    /**
     * Gives each test its own folder for the picked photo files; JUnit deletes it after the test.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Caches Member/Info as the me tab does, then opens the screen as the me tab's row does. */
    private static KycActivity open() {
        // Emptying the cache means the wait below ends only when getUserInfo has stored a fresh
        // answer. This matters when open runs twice in one test with the server's status changed
        // in between.
        UserUtils.setInfoJson("");
        new MeViewModel().getUserInfo();
        // The activity is built only after this, so it reads the status just fetched.
        TestSupport.idleUntil(() -> UserUtils.getInfo() != null);
        // setup runs create, start and resume, so the choice between status page and form is
        // already made on return.
        return Robolectric.buildActivity(KycActivity.class).setup().get();
    }

    /** The status page's text, or null while the form shows. */
    private static String statusPage(Activity kyc) {
        // isShown is true only when the view and all its ancestors are visible, so a hidden
        // layout_error means the form is showing.
        return kyc.findViewById(R.id.layout_error).isShown() ? ((TextView) kyc.findViewById(R.id.error_msg)).getText().toString() : null;
    }

    /** Types name and ID number and taps next; returns the page then shown. */
    private static int next(Activity kyc, String name, String idNo) {
        ((EditText) kyc.findViewById(R.id.name)).setText(name);
        ((EditText) kyc.findViewById(R.id.idCard)).setText(idNo);
        // Returns the flipper's index after the tap: 0 means the form stayed on its first page, 1
        // means it moved to the photo page.
        click(kyc, R.id.next);
        return ((ViewFlipper) kyc.findViewById(R.id.viewFlipper)).getDisplayedChild();
    }

    private File photo(String name) throws IOException {
        // Each file's bytes are its own name, so a downloaded image matches exactly one picked
        // file.
        File file = dir.newFile(name);
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    private static void pick(Activity activity, int id, File file) {
        click(activity, id);
        // The tap must have started an activity for result; the assertion below requires it to be
        // a content picker.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Answers the picker as a gallery would, handing the file Uri to the activity's
        // onActivityResult.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static byte[] download(String url) throws IOException {
        // A plain GET on the URL the stub stored; the body bytes are compared with the file that
        // was picked.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    @Test
    public void submitsNameIdNumberAndThreePhotosThenShowsTheReview() throws IOException {
        StubServer server = TestSupport.server();
        String mobile = "13800000701";
        TestSupport.login(mobile, "secret1");
        StubServer.Member member = server.member(mobile);
        KycActivity kyc = open();
        // A member who has not submitted starts on the form, not a status page.
        assertEquals(null, statusPage(kyc));

        // 17 characters keeps the form on page 0; adding the check character X makes 18 and moves
        // it to page 1.
        assertEquals(0, next(kyc, "张三", "11010119900307123"));
        assertEquals(1, next(kyc, "张三", "11010119900307123X"));

        File front = photo("front.jpg"), back = photo("back.jpg"), hand = photo("hand.jpg");
        pick(kyc, R.id.front, front);
        pick(kyc, R.id.reverse, back);
        // Two photos of three: the upload does not start.
        click(kyc, R.id.uploading);
        // layout_load stays GONE, so no upload progress appears while a photo is missing.
        assertEquals(View.GONE, kyc.findViewById(R.id.layout_load).getVisibility());
        pick(kyc, R.id.in_hands_card, hand);
        click(kyc, R.id.uploading);
        // The activity finishes once the submission succeeds; the server checks below rely on
        // that.
        TestSupport.idleUntil(kyc::isFinishing);

        // The stub's fields are read under its monitor, the same lock the tests use when writing
        // them.
        synchronized (server) {
            // Status 1 after submitting; the reopened screen below maps it to the review message.
            assertEquals(1, member.kycStatus);
            assertEquals("张三", member.kycName);
            assertEquals("11010119900307123X", member.idNo);
        }
        // The three image keys match the three pickers: front goes to IdFront, reverse to IdBack,
        // in_hands_card to IdHand.
        assertArrayEquals(Files.readAllBytes(front.toPath()), download(member.kycImages.get("IdFront")));
        assertArrayEquals(Files.readAllBytes(back.toPath()), download(member.kycImages.get("IdBack")));
        assertArrayEquals(Files.readAllBytes(hand.toPath()), download(member.kycImages.get("IdHand")));

        // open refetches Member/Info, so the new status decides the page without any local flag.
        assertEquals("您的KYC认证正在审核中……", statusPage(open()));
    }

    @Test
    public void statusPageByCachedStatusAndIdNumberLengths() {
        StubServer server = TestSupport.server();
        String mobile = "13800000702";
        TestSupport.login(mobile, "secret1");
        synchronized (server) {
            // Status 2 is set before open so the cached info carries it; the page shows its
            // message with no error_button.
            server.member(mobile).kycStatus = 2;
        }
        KycActivity passed = open();
        assertEquals("审核通过……", statusPage(passed));
        assertFalse(passed.findViewById(R.id.error_button).isShown());

        synchronized (server) {
            server.member(mobile).kycStatus = 0;
        }
        KycActivity form = open();
        assertEquals(null, statusPage(form));
        // An empty name keeps page 0 even with a valid 18-character number.
        assertEquals(0, next(form, "", "11010119900307123X"));
        // Chinese ID numbers have 18 or 15 characters.
        assertEquals(0, next(form, "李四", "1101011990030712"));
        // 16 characters stays on page 0, while 15 characters is accepted and reaches page 1.
        assertEquals(1, next(form, "李四", "110101900307123"));
    }
}
