/*
 * Shows the videos saved in VideoDb in a ListView, with a hint text visible only while the list is
 * empty. onCreate runs initView, initData and initAdapter in that order. The views must be found
 * before initData can toggle the hint, and the list must be loaded before the adapter is built
 * from it. When the adapter reports a change, the activity reloads every row from VideoDb, gives
 * the new list to the adapter and updates the hint.
 */
package com.bellatro.xgxk.rv.android.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellatro.xgxk.rv.android.R;
import com.bellatro.xgxk.rv.android.VideoDb;
import com.bellatro.xgxk.rv.android.adapter.CollectAdapter;
import com.bellatro.xgxk.rv.android.entity.VideoShelf;
import com.bellatro.xgxk.rv.android.util.ListCache;

import java.util.List;

public class CollectActivity extends AppCompatActivity{

    private TextView mTvHint;
    private ListView mListView;
    private CollectAdapter collectAdapter;
    private List<VideoShelf> mVideos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        initView();
        initData();
        initAdapter();
    }

    private void initAdapter() {
        // The initial list goes to ListCache as well as to the adapter.
        ListCache.setmVShelfList(mVideos);
        collectAdapter = new CollectAdapter(this,mVideos);
        mListView.setAdapter(collectAdapter);
        collectAdapter.setListener(new CollectAdapter.OnUpdateListener() {
            @Override
            public void onUpdateSuccess() {
                Log.e("debug", "onUpdateSuccess-------------");
                List<VideoShelf> videoList = VideoDb.getInstance(CollectActivity.this).searchAll();
                collectAdapter.setmVideoShelves(videoList);
                collectAdapter.notifyDataSetChanged();
                // For example, 0 rows makes the hint VISIBLE and 3 rows makes it INVISIBLE, which
                // hides it while keeping its layout space.
                mTvHint.setVisibility(videoList.size() != 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    private void initData() {
        mVideos = VideoDb.getInstance(this).searchAll();
        // The hint rule here matches the one in onUpdateSuccess: an empty table shows it, and any
        // rows hide it.
        if (mVideos.size() != 0){
            Log.e("debug", "mVideos Size:" + mVideos.size());
            mTvHint.setVisibility(View.INVISIBLE);
        }else {
            mTvHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds the toolbar's back icon and title, the list and the hint, and sets the title text;
     * this must run before initData uses mTvHint.
     */
    public void initView(){
        ImageView imageView = findViewById(R.id.toolBar_onBack);
        imageView.setImageResource(R.mipmap.on_back_black);
        TextView toolBarTitle = findViewById(R.id.toolBar_title);
        mListView = findViewById(R.id.collect_listView);
        mTvHint = findViewById(R.id.tv_hint);
        toolBarTitle.setText("收藏列表");
        // Tapping the back icon closes this activity.
        imageView.setOnClickListener(v->{
            finish();
        });
    }
}
