/*
 * Carries a request failure as an Exception whose int type, fixed at construction, tells the
 * presenters how to react; the underlying cause is kept for logging.
 */
package com.ts.net;

/**
 * A failed request as the presenters see it in onFail. type is the "code" of the error body
 * when the server sent one (e.g. 100100: an image captcha is required), otherwise the HTTP
 * status (401: the login has expired, 400: bad request); NO_NET for a request that never got a
 * reply. The message is the body's "message" and may be null.
 */
public class NetError extends Exception {

    /**
     * No reply: network down, timeout, unreadable body.
     */
    public static final int NO_NET = -1;

    /**
     * Final and set only in the constructor; there is no setter.
     */
    private final int type;

    public NetError(String message, int type, Throwable cause) {
        super(message, cause);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
