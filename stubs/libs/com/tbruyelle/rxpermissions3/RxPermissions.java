// Small stand-in, written from this app's calls, for the RxPermissions library (com.tbruyelle.rxpermissions3).
package com.tbruyelle.rxpermissions3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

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
 * Asks for runtime permissions as an Observable. request(...) emits true at once when every
 * permission is already granted; otherwise it asks through a headless fragment added to the
 * activity (or to the fragment's child fragments) and emits, on the main thread, whether every
 * permission was granted. Each subscription asks again.
 */
public class RxPermissions {

    static final String TAG = "RxPermissionsStandIn";

    private final FragmentActivity mActivity;
    private final Fragment mFragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        mActivity = activity;
        mFragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        mActivity = null;
        mFragment = fragment;
    }

    private Context context() {
        return mActivity != null ? mActivity : mFragment.requireContext();
    }

    private FragmentManager fragmentManager() {
        return mActivity != null ? mActivity.getSupportFragmentManager() : mFragment.getChildFragmentManager();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return Observable.just(missing.isEmpty());
            }
            return permissionsFragment().request(missing.toArray(new String[0]));
        });
    }

    private PermissionsFragment permissionsFragment() {
        FragmentManager fm = fragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            if (fm.isStateSaved()) {
                fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                fm.executePendingTransactions();
            } else {
                fm.beginTransaction().add(fragment, TAG).commitNow();
            }
        }
        return fragment;
    }

    /**
     * The headless fragment that asks the system and hands each answer to the request waiting for
     * it. Public with a no-argument constructor so the fragment manager can recreate it.
     */
    public static class PermissionsFragment extends Fragment {

        private int mNextRequestCode = 1;
        private final android.util.SparseArray<ReplaySubject<Boolean>> mPending =
                new android.util.SparseArray<>();

        public PermissionsFragment() {
        }

        @SuppressWarnings("deprecation")
        Observable<Boolean> request(String[] permissions) {
            // Request codes from a fragment must fit in 16 bits.
            int requestCode = mNextRequestCode;
            mNextRequestCode = mNextRequestCode >= 0xFFFF ? 1 : mNextRequestCode + 1;
            // A replaying subject keeps the answer for a subscriber that attaches after it came.
            ReplaySubject<Boolean> subject = ReplaySubject.create();
            mPending.put(requestCode, subject);
            requestPermissions(permissions, requestCode);
            return subject;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            ReplaySubject<Boolean> subject = mPending.get(requestCode);
            if (subject == null) {
                return;
            }
            mPending.remove(requestCode);
            // An empty result means the request was interrupted: nothing was granted.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            subject.onNext(allGranted);
            subject.onComplete();
        }
    }
}
