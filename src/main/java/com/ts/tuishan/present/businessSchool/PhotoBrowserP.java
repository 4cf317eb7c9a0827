/*
 * Presenter for PhotoBrowserActivity that asks for external-storage read and write permission
 * through the view's RxPermissions and records the result in shared preferences.
 */
package com.ts.tuishan.present.businessSchool;

import android.content.Context;

import com.ts.cache.SharedPref;
import com.ts.mvp.XPresent;
import com.ts.tuishan.ui.businessSchool.PhotoBrowserActivity;

import io.reactivex.rxjava3.functions.Consumer;

public class PhotoBrowserP extends XPresent<PhotoBrowserActivity> {

    private String TAG = PhotoBrowserP.class.getSimpleName();

    @Override
    public void detachV() {
        super.detachV();
    }

    /**
     * 动态申请读写权限
     *
     */
    public void requestLocationPermit1() {
        getV().getRxPermissions().request("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // The combined result is saved under "is_file"; it is true only if both
                        // permissions were granted, and the cast requires the view to be a
                        // Context.
                        SharedPref.getInstance((Context) getV()).putBoolean("is_file", granted);
                    }
                });
    }


}
