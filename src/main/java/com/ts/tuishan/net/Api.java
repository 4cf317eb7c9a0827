/*
 * Gives the ApiService for the main base URL; XApi caches it per URL and token, so repeated calls
 * return the same instance.
 */
package com.ts.tuishan.net;

import com.ts.tuishan.util.ConfigUtil;

/**
 * The main API, at ConfigUtil.sCurrentBaseUrl (read on every call, so a changed URL takes effect
 * with the next request).
 */
public class Api {

    private Api() {
    }

    public static ApiService getApiService() {
        return XApi.getService(ConfigUtil.sCurrentBaseUrl, ApiService.class);
    }
}
