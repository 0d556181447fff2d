/*
 * Callback pair for one news request: success may receive null, and failure gets a code and a
 * message.
 */
package com.bellatro.xgxk.rv.android.ad.listener;

import com.bellatro.xgxk.rv.android.entity.News;

import java.util.List;

/**
 * Receives the reply of RequestManager.requestNews on the main thread.
 */
public interface OnNewsListener {
    void onNewsSuccess(List<News.ResultBean.Data> list);

    void onNewsFail(int code, String message);
}
