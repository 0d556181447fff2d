/*
 * Backs a ListView of stored VideoShelf rows, each showing a name and a delete control. A click
 * deletes the row through VideoDb.getInstance and then calls OnUpdateListener. The owner uses that
 * call to reload and pass the list back through setmVideoShelves. The adapter itself never changes
 * its list.
 */
package com.bellatro.xgxk.rv.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellatro.xgxk.rv.android.R;
import com.bellatro.xgxk.rv.android.VideoDb;
import com.bellatro.xgxk.rv.android.entity.VideoShelf;

import java.util.List;

/**
 * Lists collected videos, each with a delete control that removes it from VideoDb and tells the
 * listener.
 */
public class CollectAdapter extends BaseAdapter {
    private Context mContext;
    private List<VideoShelf> mVideoShelves;
    private OnUpdateListener mListener;

    public CollectAdapter(Context context, List<VideoShelf> videoShelves) {
        this.mContext = context;
        this.mVideoShelves = videoShelves;
    }

    public void setListener(OnUpdateListener listener) {
        this.mListener = listener;
    }

    /**
     * Replaces the list without notifying the view, so the caller has to call notifyDataSetChanged
     * afterwards.
     */
    public void setmVideoShelves(List<VideoShelf> videoShelves) {
        this.mVideoShelves = videoShelves;
    }

    @Override
    public int getCount() {
        return mVideoShelves.size();
    }

    @Override
    public Object getItem(int position) {
        return mVideoShelves.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as it is. The name and the click listener below are set
            // again for every position, so no value from the old row survives.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_collect, parent, false);
        }
        final VideoShelf shelf = mVideoShelves.get(position);
        ((TextView) convertView.findViewById(R.id.item_name)).setText(shelf.getName());
        // The lambda captures this position's shelf, so a recycled row deletes the shelf it now
        // shows. VideoDbTest shows that VideoDb.delete matches on videoId, so the shelf needs no
        // row id.
        convertView.findViewById(R.id.item_delete).setOnClickListener(v -> {
            VideoDb.getInstance(mContext).delete(shelf);
            if (mListener != null) {
                mListener.onUpdateSuccess();
            }
        });
        return convertView;
    }

    public interface OnUpdateListener {
        void onUpdateSuccess();
    }
}
