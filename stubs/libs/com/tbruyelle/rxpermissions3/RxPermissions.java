// Small stand-in, written from this app's calls, for the RxPermissions library (com.tbruyelle.rxpermissions3).
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.ReplaySubject;

import java.util.ArrayList;
import java.util.List;

/**
 * request(...) emits true at once when every permission is already granted; otherwise it asks
 * through a headless fragment and emits whether every permission was granted.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                return Observable.just(true);
            }
            return permissionsFragment().request(missing.toArray(new String[0]));
        });
    }

    private PermissionsFragment permissionsFragment() {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Public with a no-argument constructor so the fragment manager can recreate it. */
    public static class PermissionsFragment extends Fragment {

        private int mNextRequestCode = 1;
        private final SparseArray<ReplaySubject<Boolean>> mPending = new SparseArray<>();

        @SuppressWarnings("deprecation")
        Observable<Boolean> request(String[] permissions) {
            // Replays the answer to a subscriber that attaches after it came.
            ReplaySubject<Boolean> subject = ReplaySubject.create();
            mPending.put(mNextRequestCode, subject);
            requestPermissions(permissions, mNextRequestCode++);
            return subject;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            ReplaySubject<Boolean> subject = mPending.get(requestCode);
            if (subject == null) {
                // Asked before this fragment was recreated: nobody waits any more.
                return;
            }
            mPending.remove(requestCode);
            // An empty result means the request was interrupted: nothing was granted.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
            subject.onNext(allGranted);
            subject.onComplete();
        }
    }
}
