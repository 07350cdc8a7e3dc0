// Small stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), written for this
// project: only the members this app calls. Permissions already granted are answered at once; the
// others are asked through a headless support Fragment, whose result callback emits the answers.
// Subscribe on the main thread.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {

    private static final String TAG = "RxPermissionsStandIn";

    private final FragmentActivity mActivity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        mActivity = activity;
    }

    /** Emits true once when every permission is granted, otherwise false. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).all(p -> p.granted).toObservable();
    }

    /** Emits one Permission per requested name, in the order given, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> {
            Permission[] answers = new Permission[permissions.length];
            List<String> toAsk = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(mActivity, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                    answers[i] = new Permission(permissions[i], true, false);
                } else {
                    toAsk.add(permissions[i]);
                }
            }
            if (toAsk.isEmpty()) {
                emit(emitter, answers);
                return;
            }
            fragment().ask(toAsk.toArray(new String[0]), grantResults -> {
                for (int i = 0, j = 0; i < permissions.length; i++) {
                    if (answers[i] != null) continue;
                    boolean granted = j < grantResults.length && grantResults[j] == PackageManager.PERMISSION_GRANTED;
                    j++;
                    answers[i] = new Permission(permissions[i], granted,
                            !granted && ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[i]));
                }
                emit(emitter, answers);
            });
        });
    }

    private static void emit(ObservableEmitter<Permission> emitter, Permission[] answers) {
        for (Permission answer : answers) emitter.onNext(answer);
        emitter.onComplete();
    }

    private PermissionsFragment fragment() {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    interface ResultCallback {
        void onResult(int[] grantResults);
    }

    /** Headless fragment that owns the permission request and receives its result. */
    public static class PermissionsFragment extends Fragment {

        private final SparseArray<ResultCallback> mPending = new SparseArray<>();
        private int mNextRequestCode = 1;

        void ask(String[] permissions, ResultCallback callback) {
            int requestCode = mNextRequestCode;
            mNextRequestCode = mNextRequestCode % 255 + 1;
            mPending.put(requestCode, callback);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            ResultCallback callback = mPending.get(requestCode);
            if (callback == null) return;
            mPending.remove(requestCode);
            callback.onResult(grantResults);
        }
    }
}
