/*
 * Presenter for the personal-data screen; it sends no requests and only detaches from its view.
 */
package com.ts.tuishan.present.setup;

import com.ts.mvp.XPresent;
import com.ts.tuishan.ui.setup.PersonalDataActivity;

public class PersonalDataP extends XPresent<PersonalDataActivity> {
    private String TAG = "PersonalDataP";

    @Override
    public void detachV() {
        super.detachV();
    }
}
