/*
 * getService builds and caches one Retrofit proxy per interface, base URL and token. Each proxy
 * runs on a copy of a single lazily built OkHttpClient plus an AuthInterceptor holding that token.
 * Requests then compose getApiTransformer, which maps failures through toNetError, and
 * getScheduler, which moves the call off the main thread. MyApiSubscriber calls toNetError again,
 * and that leaves a NetError as it is.
 */
package com.ts.tuishan.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ts.net.NetError;
import com.ts.tuishan.util.ConfigUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services behind Api, Api1 and Api2 (shared OkHttp client, replies read with
 * Gson) and holds the two transformers every Rx request composes.
 */
public class XApi {

    /**
     * Applies to connect, read and write alike; after 20 s without progress the call fails, and
     * toNetError maps the failure to NO_NET.
     */
    private static final int TIMEOUT_SECONDS = 20;

    /**
     * Entries are only ever added, one per key, and access is guarded by synchronizing on the map
     * itself.
     */
    private static final Map<String, Object> SERVICES = new HashMap<>();
    private static OkHttpClient sClient;

    private XApi() {
    }

    /**
     * The service of this type for this base URL and the token saved when it is asked for, created
     * on first use and cached: a request keeps the token it was made with, even when the caller
     * clears the token before the request goes out (log out).
     */
    static <S> S getService(String baseUrl, Class<S> service) {
        String token = ConfigUtil.SERVER_TOKEN;
        // For example, token "abc" gives the key com.ts.tuishan.net.ApiService@<baseUrl>#abc. A
        // new token yields a new key and so a new service, while the earlier services stay in the
        // map.
        String key = service.getName() + "@" + baseUrl + "#" + token;
        // Holding the lock across the get and the put keeps two threads from building two services
        // for the same key.
        synchronized (SERVICES) {
            Object cached = SERVICES.get(key);
            if (cached == null) {
                // newBuilder shares the base client's connection pool and dispatcher, so each
                // service adds only its own interceptor.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(getClient().newBuilder().addInterceptor(new AuthInterceptor(token)).build())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                        // Raw Call callbacks touch views: deliver them on the main thread, as
                        // Retrofit does on a device (off a device it would use OkHttp's thread).
                        .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                        .build();
                cached = retrofit.create(service);
                SERVICES.put(key, cached);
            }
            return service.cast(cached);
        }
    }

    /**
     * The class-level lock means concurrent first calls still build exactly one client.
     */
    private static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    /**
     * Sends the saved login token with every request: "Authorization: Bearer &lt;token&gt;"
     * (empty token: no header).
     */
    static class AuthInterceptor implements Interceptor {
        private final String token;

        AuthInterceptor(String token) {
            this.token = token;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            // header replaces any header of that name already on the request rather than adding a
            // second one.
            Request.Builder builder = chain.request().newBuilder().header("Accept", "application/json");
            // A null token, like an empty one, leaves the request without an Authorization header.
            if (!TextUtils.isEmpty(token)) {
                builder.header("Authorization", "Bearer " + token);
            }
            return chain.proceed(builder.build());
        }
    }

    /**
     * Turns every failure of the request into a NetError (see {@link #toNetError(Throwable)}).
     * A 2xx reply passes through untouched, whatever its code: the presenters judge
     * message/code themselves in onNext.
     */
    public static <T> FlowableTransformer<T, T> getApiTransformer() {
        // Only onError is rewritten; values and completion pass through, and a NetError already in
        // the stream comes back unchanged from toNetError.
        return upstream -> upstream.onErrorResumeNext(
                throwable -> Flowable.error(toNetError(throwable)));
    }

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread.
     */
    public static <T> FlowableTransformer<T, T> getScheduler() {
        // Retrofit's RxJava3 adapter made with create() runs the call synchronously on the
        // subscribing thread, so without subscribeOn(io) a request from the main thread would
        // throw NetworkOnMainThreadException.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * An HTTP error reply becomes a NetError whose type is the "code" of its JSON body when it
     * has one (e.g. 100100: an image captcha is required), else the HTTP status (401, 400, ...),
     * and whose message is the body's "message" (null when absent). Anything else - no network,
     * timeout, an unreadable reply - becomes a NetError with a null message and type
     * {@link NetError#NO_NET}.
     */
    public static NetError toNetError(Throwable throwable) {
        if (throwable instanceof NetError) {
            return (NetError) throwable;
        }
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            int type = httpException.code();
            String message = null;
            // try-with-resources closes the error body. A missing body, empty text or JSON that is
            // not an object throws here and lands in the catch.
            try (ResponseBody errorBody = httpException.response().errorBody()) {
                JsonObject body = JsonParser.parseString(errorBody.string()).getAsJsonObject();
                // For example, HTTP 422 with {"code":100100} gives type 100100, while an HTML 500
                // page gives type 500 and a null message.
                if (body.has("code")) {
                    type = body.get("code").getAsInt();
                }
                if (body.has("message")) {
                    message = body.get("message").getAsString();
                }
            } catch (Exception ignored) {
                // not JSON: keep the HTTP status and no message
            }
            return new NetError(message, type, throwable);
        }
        // Covers IOExceptions such as timeouts, and also Gson conversion failures of a 2xx reply,
        // all as NO_NET.
        return new NetError(null, NetError.NO_NET, throwable);
    }
}
