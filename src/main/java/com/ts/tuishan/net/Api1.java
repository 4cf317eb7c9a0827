/*
 * Returns XApi's cached ApiService for the given base URL and for the token saved at call time.
 */
package com.ts.tuishan.net;

/**
 * The API the business school and the About screen use; the callers pass its base URL
 * (ConfigUtil.sCurrentBaseUrl1). One service per URL is kept.
 */
public class Api1 {

    private Api1() {
    }

    public static ApiService getApiService(String baseUrl) {
        return XApi.getService(baseUrl, ApiService.class);
    }
}
