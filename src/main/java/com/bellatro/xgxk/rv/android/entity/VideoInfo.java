/*
 * Holds one video's id, name, path, size and duration as final values set once, passed to the
 * insert methods of VideoDb and LastLookDb.
 */
package com.bellatro.xgxk.rv.android.entity;

/**
 * A video as the app finds it, before it is stored as a VideoShelf row.
 */
public class VideoInfo {
    /**
     * VideoDbTest shows this value becoming the stored row's videoId, which is what duplicates are
     * checked on.
     */
    private long id;
    private String name;
    private String path;
    private long size;
    private long duration;

    public VideoInfo(long id, String name, String path, long size, long duration) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.size = size;
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }
}
