/*
 * Builds request addresses from host strings in resources plus a path. The pending address is kept
 * in one static field shared by every caller. Each set method overwrites it and swapBaseUrl reads
 * and clears it, so a set call must be followed by its own request before any other set call runs.
 */
package com.garreria.zjrnewapp.config;

import com.garreria.zjrnewapp.R;

/**
 * Server addresses. The hosts are settings in res/values/config.xml. A call sets its address
 * right before its request is built; the request takes it with swapBaseUrl.
 */
public class UrlConfig {

    /**
     * Read once, when the class loads, which needs App.onCreate to have run first.
     */
    public static String uploadFilesUrl = host(R.string.upload_files_url);

    private static String url;

    public static void setApiUrl(String path, boolean isNewApi) {
        // true picks the api_url host and false the old one; e.g. setApiUrl("x", true) gives the
        // api_url host followed by "x".
        url = host(isNewApi ? R.string.api_url : R.string.api_old_url) + path;
    }

    public static void setPayUserUrl(String method) {
        url = host(R.string.pay_user_url) + method;
    }

    public static void setWeixinUrl(String path) {
        url = host(R.string.weixin_url) + path;
    }

    /**
     * Hands out the address set last and swaps back to the gateway, where the signed requests
     * that set no address go.
     */
    public static String swapBaseUrl() {
        String current = url != null ? url : host(R.string.api_gateway_url);
        // Clearing it means a later request that sets nothing goes to the gateway instead of
        // reusing this address.
        url = null;
        return current;
    }

    private static String host(int resId) {
        return App.getInstance().getString(resId);
    }
}
