/*
 * Its code is the same as Api1's, so only the base URL each caller passes decides which server a
 * request reaches.
 */
package com.ts.tuishan.net;

/**
 * The API of the password reset, the version check and the WeChat unbind; the callers pass its
 * base URL (ConfigUtil.sCurrentBaseUrl2, or sCurrentBaseUrl for the unbind). One service per URL
 * is kept.
 */
public class Api2 {

    private Api2() {
    }

    public static ApiService getApiService(String baseUrl) {
        return XApi.getService(baseUrl, ApiService.class);
    }
}
