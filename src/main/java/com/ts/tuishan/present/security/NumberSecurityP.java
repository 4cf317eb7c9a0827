/*
 * Binds to NumberSecurityActivity through XPresent without any requests of its own; detachV only
 * calls the parent's detach.
 */
package com.ts.tuishan.present.security;

import com.ts.mvp.XPresent;
import com.ts.tuishan.ui.security.NumberSecurityActivity;

public class NumberSecurityP extends XPresent<NumberSecurityActivity> {
    private String TAG = "NumberSecurityP";

    @Override
    public void detachV() {
        super.detachV();

    }
}
