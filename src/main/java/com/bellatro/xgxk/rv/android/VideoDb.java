/*
 * Stores videos in a separate database named "VideoDb", using the same VideoShelf table and DAO
 * setup as LastLookDb but reporting results to the user. A shared instance comes from getInstance,
 * and CollectActivity reads every row back through searchAll. insert and delete both match rows by
 * video id rather than by row identity. The toasts use the Context kept from construction, which
 * is the one given on the first getInstance call.
 */
package com.bellatro.xgxk.rv.android;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.bellatro.xgxk.rv.android.db.DaoMaster;
import com.bellatro.xgxk.rv.android.db.DaoSession;
import com.bellatro.xgxk.rv.android.db.VideoShelfDao;
import com.bellatro.xgxk.rv.android.entity.VideoInfo;
import com.bellatro.xgxk.rv.android.entity.VideoShelf;

import java.util.List;

public class VideoDb {

    private Context context;
    private String dbName = "VideoDb";
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;

    private DaoSession mDaoSession;

    private VideoShelfDao mVideoShelfDao;

    private static VideoDb mVideoDb;


    /**
     * The DaoMaster wraps the writable database opened through the helper, and the session built
     * from it supplies the single DAO used by the other methods.
     */
    public VideoDb(Context context){
        this.context = context;
        mHelper = new DaoMaster.DevOpenHelper(context,dbName,null);
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        mVideoShelfDao = mDaoSession.getVideoShelfDao();
    }

    /**
     * Only the first caller's Context is kept; the inner null check inside the lock prevents a
     * second instance when two threads race past the outer check.
     */
    public static VideoDb getInstance(Context context){
        if (mVideoDb == null){
            synchronized (VideoDb.class){
                if (mVideoDb == null){
                    mVideoDb = new VideoDb(context);
                }
            }
        }
        return mVideoDb;
    }

    private SQLiteDatabase getWritableDatabase(){
        if (mHelper == null){
            mHelper = new DaoMaster.DevOpenHelper(context,dbName,null);
        }
        return mHelper.getWritableDatabase();
    }

    /**
     * Looks the row up again by video id, so a VideoShelf built elsewhere that carries a matching
     * id still removes the stored row; if nothing matches, nothing is deleted and no toast
     * appears.
     */
    public void delete(VideoShelf videoShelf){
        VideoShelf shelf = mVideoShelfDao.queryBuilder().where(VideoShelfDao.Properties.VideoId.eq(videoShelf.getVideoId())).build().unique();

        if (shelf != null){
            mVideoShelfDao.delete(shelf);
            // Toast is an Android UI call, so delete must run on a thread that can show one.
            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds a row only for a video id not yet stored; for a known id the existing row stays as it
     * is and the user gets a toast instead.
     */
    public void insert(VideoInfo videoInfo){
        VideoShelf videoShelf = mVideoShelfDao.queryBuilder().where(VideoShelfDao.Properties.VideoId.eq(videoInfo.getId())).build().unique();
        if (videoShelf == null){
            videoShelf = new VideoShelf();
            videoShelf.setDuration(videoInfo.getDuration());
            videoShelf.setSize(videoInfo.getSize());
            videoShelf.setName(videoInfo.getName());
            videoShelf.setPath(videoInfo.getPath());
            videoShelf.setVideoId(videoInfo.getId());
            mVideoShelfDao.insertOrReplace(videoShelf);
        }else {
            Toast.makeText(context, "您已经收藏过这个视频了", Toast.LENGTH_SHORT).show();
        }
    }

    public List<VideoShelf> searchAll(){
        return mVideoShelfDao.queryBuilder().list();
    }
}
