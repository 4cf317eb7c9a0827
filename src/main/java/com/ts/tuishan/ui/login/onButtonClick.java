/*
 * Callback taking the picture code typed in the captcha dialog.
 */
package com.ts.tuishan.ui.login;

public interface onButtonClick {
    void OnNegative(String code);
}
