/*
 * Presenter for the licence screen; it sends no requests and only detaches from its view.
 */
package com.ts.tuishan.present.setup;

import com.ts.mvp.XPresent;
import com.ts.tuishan.ui.setup.LicenceActivity;

public class LicenceP extends XPresent<LicenceActivity> {
    private String TAG = "LicenceP";

    @Override
    public void detachV() {
        super.detachV();
    }
    
}
