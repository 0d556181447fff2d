/*
 * Sends one HTTP GET per call through a shared OkHttp client and reads the JSON body with Gson
 * into News. Each outcome becomes one listener call. The request runs on OkHttp's threads, and
 * every reply, success or failure, is posted to the main looper so that listeners may touch views.
 * Failures carry a code: CODE_NO_REPLY when no reply arrived, the HTTP status when the status or
 * the JSON is bad, and the API's own error_code when the reply reports one.
 */
package com.bellatro.xgxk.rv.android.ad.https;

import android.os.Handler;
import android.os.Looper;

import com.bellatro.xgxk.rv.android.ad.listener.OnNewsListener;
import com.bellatro.xgxk.rv.android.entity.News;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches news of one category from the news API. The address and the key come from the system
 * properties "news.url" and "news.key"; every reply reaches the listener on the main thread.
 */
public class RequestManager {
    private static final String DEFAULT_URL = "http://v.juhe.cn/toutiao/index";
    /** Code given to onNewsFail when no reply came at all. */
    public static final int CODE_NO_REPLY = -1;

    private static RequestManager mRequestManager;

    /**
     * Shared by every request, so calls share one connection pool and dispatcher.
     */
    private final OkHttpClient mClient = new OkHttpClient();
    private final Gson mGson = new Gson();

    public static RequestManager getInstance() {
        if (mRequestManager == null) {
            synchronized (RequestManager.class) {
                if (mRequestManager == null) {
                    mRequestManager = new RequestManager();
                }
            }
        }
        return mRequestManager;
    }

    public void requestNews(String type, final OnNewsListener listener) {
        // The address is read on every call, so setting "news.url" changes later requests without
        // a restart, and HttpUrl.get throws IllegalArgumentException on a malformed value. The
        // builder encodes type and key as query parameters.
        HttpUrl url = HttpUrl.get(System.getProperty("news.url", DEFAULT_URL)).newBuilder()
                .addQueryParameter("type", type)
                .addQueryParameter("key", System.getProperty("news.key", ""))
                .build();
        // enqueue returns at once, and the callback below runs later on an OkHttp worker thread.
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // When no reply arrives at all, for example on a closed port, this reports
                // CODE_NO_REPLY with the exception's message.
                fail(listener, CODE_NO_REPLY, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, and string() consumes and closes it on
                // both paths.
                String body = response.body().string();
                // A non-2xx status such as 404 is reported with that status and its reason phrase.
                if (!response.isSuccessful()) {
                    fail(listener, response.code(), response.message());
                    return;
                }
                News news;
                try {
                    // Malformed JSON is reported with the HTTP status, which is 200 here because
                    // the status check has passed, and Gson's message.
                    news = mGson.fromJson(body, News.class);
                } catch (JsonParseException e) {
                    fail(listener, response.code(), e.getMessage());
                    return;
                }
                // Gson returns null for an empty body, and that case is reported with the HTTP
                // code.
                if (news == null) {
                    fail(listener, response.code(), "empty reply");
                } else if (news.getError_code() != 0) {
                    // A nonzero error_code inside a 200 reply becomes the code, for example 1
                    // together with the reply's reason.
                    fail(listener, news.getError_code(), news.getReason());
                } else {
                    final News.ResultBean result = news.getResult();
                    // When result is missing from the JSON the listener gets null instead of a
                    // list. It also gets null when result has no data.
                    new Handler(Looper.getMainLooper()).post(() ->
                            listener.onNewsSuccess(result == null ? null : result.getData()));
                }
            }
        });
    }

    private static void fail(final OnNewsListener listener, final int code, final String message) {
        // Posting through a Handler on the main looper runs the listener on the UI thread after
        // the current main-thread work.
        new Handler(Looper.getMainLooper()).post(() -> listener.onNewsFail(code, message));
    }
}
