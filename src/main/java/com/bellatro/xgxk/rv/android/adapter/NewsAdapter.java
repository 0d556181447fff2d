/*
 * Binds each item of a news list into a RecyclerView row. onCreateViewHolder inflates item_news
 * and looks up its three text views once. onBindViewHolder then copies title, author_name and date
 * into them. The list is kept by reference, so changes to it show only after the adapter is
 * notified.
 */
package com.bellatro.xgxk.rv.android.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellatro.xgxk.rv.android.R;
import com.bellatro.xgxk.rv.android.entity.News;

import java.util.List;

/**
 * Shows one news item a row: its title, source and date.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Must not be null, because getItemCount calls size() on it.
     */
    private List<News.ResultBean.Data> mList;

    public NewsAdapter(Context context, List<News.ResultBean.Data> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        News.ResultBean.Data data = mList.get(position);
        holder.mTitle.setText(data.getTitle());
        // author_name fills the source view.
        holder.mSource.setText(data.getAuthor_name());
        holder.mDate.setText(data.getDate());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Keeps the three views so that binding a row does no findViewById lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mSource;
        TextView mDate;

        ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.news_title);
            mSource = itemView.findViewById(R.id.news_source);
            mDate = itemView.findViewById(R.id.news_date);
        }
    }
}
