/*
 * Shows news for the "keji" key as a vertical list. onCreateView looks up the RecyclerView in the
 * view returned by BaseFragment. It then asks RequestManager.getInstance() for news and registers
 * this fragment as the OnNewsListener. onNewsSuccess later binds the result through a new
 * NewsAdapter, so mRecyclerView is the state the two steps share.
 */
package com.bellatro.xgxk.rv.android.fragment.newsfragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellatro.xgxk.rv.android.R;
import com.bellatro.xgxk.rv.android.ad.https.RequestManager;
import com.bellatro.xgxk.rv.android.ad.listener.OnNewsListener;
import com.bellatro.xgxk.rv.android.adapter.NewsAdapter;
import com.bellatro.xgxk.rv.android.entity.News;
import com.bellatro.xgxk.rv.android.fragment.BaseFragment;

import java.util.List;

public class KejiFragment extends BaseFragment implements OnNewsListener {

    private RecyclerView mRecyclerView;
    private NewsAdapter newsAdapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Looked up before the request below, so mRecyclerView is already set by the time
        // onNewsSuccess can run.
        mRecyclerView= view.findViewById(R.id.recyclerView);
        RequestManager.getInstance().requestNews("keji",this);
        return view;
    }

    @Override
    public void onNewsSuccess(List<News.ResultBean.Data> list) {
        // A null list is skipped, and the list stays as inflated. Every non-null list replaces the
        // earlier layout manager and adapter.
        if (list != null){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            newsAdapter=new NewsAdapter(getContext(),list);
            // Lets the list keep as many off-screen rows cached as there are items: 25 items give
            // a cache of 25, and an empty list gives 0.
            mRecyclerView.setItemViewCacheSize(list.size());
            mRecyclerView.setAdapter(newsAdapter);
        }
    }

    @Override
    public void onNewsFail(int code, String message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_news_child;
    }
}
