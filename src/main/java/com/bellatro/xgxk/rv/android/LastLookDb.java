/*
 * Keeps a list of videos in its own SQLite database named "LastLookDb", with each video stored as
 * a VideoShelf row keyed by video id. The constructor opens the database through the helper, wraps
 * it in a DaoMaster and session, and takes the VideoShelfDao that every query method then uses.
 * getInstance hands out one shared instance, built from the Context given on the first call.
 * insert skips any video whose id is already stored, so the first stored copy stays unchanged.
 */
package com.bellatro.xgxk.rv.android;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bellatro.xgxk.rv.android.db.DaoMaster;
import com.bellatro.xgxk.rv.android.db.DaoSession;
import com.bellatro.xgxk.rv.android.db.VideoShelfDao;
import com.bellatro.xgxk.rv.android.entity.VideoInfo;
import com.bellatro.xgxk.rv.android.entity.VideoShelf;

import java.util.List;

public class LastLookDb {
    private Context context;
    private String dbName = "LastLookDb";
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;

    private DaoSession mDaoSession;

    private VideoShelfDao mVideoShelfDao;

    private static LastLookDb mLastLookDb;

    public LastLookDb(Context context){
        this.context = context;
        mHelper = new DaoMaster.DevOpenHelper(context,dbName,null);
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        mVideoShelfDao = mDaoSession.getVideoShelfDao();
    }

    /**
     * Recreates the helper if it is null before asking it for a writable database, so the method
     * does not depend on the constructor having set the helper.
     */
    private SQLiteDatabase getWritableDatabase(){
        if (mHelper == null){
            mHelper = new DaoMaster.DevOpenHelper(context,dbName,null);
        }
        return mHelper.getWritableDatabase();
    }

    /**
     * Later calls return the existing instance and ignore their Context argument; the second null
     * check inside the lock stops two threads from both constructing it.
     */
    public static LastLookDb getInstance(Context context){
        if (mLastLookDb == null){
            synchronized (LastLookDb.class){
                if (mLastLookDb == null){
                    mLastLookDb = new LastLookDb(context);
                }
            }
        }
        return mLastLookDb;
    }

    /**
     * Returns every stored row, with no filter or ordering applied.
     */
    public List<VideoShelf> searchAll(){
        return mVideoShelfDao.queryBuilder().list();
    }

    public void deleteAll(){
        mVideoShelfDao.deleteAll();
    }

    public void insert(VideoInfo videoInfo){
        // unique() gives null when no row has this video id, and that null is what lets the insert
        // go ahead.
        VideoShelf videoShelf = mVideoShelfDao.queryBuilder().where(VideoShelfDao.Properties.VideoId.eq(videoInfo.getId())).build().unique();
        if (videoShelf == null){
            videoShelf = new VideoShelf();
            videoShelf.setDuration(videoInfo.getDuration());
            videoShelf.setSize(videoInfo.getSize());
            videoShelf.setName(videoInfo.getName());
            videoShelf.setPath(videoInfo.getPath());
            videoShelf.setVideoId(videoInfo.getId());
            // The row is known to be new at this point, so this acts as a plain insert.
            mVideoShelfDao.insertOrReplace(videoShelf);
        }
    }
}
