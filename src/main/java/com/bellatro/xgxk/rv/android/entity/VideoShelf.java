/*
 * The entity greenDAO maps to VIDEO_SHELF through VideoShelfDao. The nullable id is the row key,
 * and the other fields are copied in from a VideoInfo.
 */
package com.bellatro.xgxk.rv.android.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A stored video row, kept by VideoDb and LastLookDb.
 */
@Entity
public class VideoShelf {
    /**
     * Boxed so that an unsaved shelf has a null id, which the DAO fills in after insert.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * The source video's id, kept apart from the row key. VideoDb deletes match on this value.
     */
    private long videoId;
    private String name;
    private String path;
    private long size;
    private long duration;

    public VideoShelf(Long id, long videoId, String name, String path, long size, long duration) {
        this.id = id;
        this.videoId = videoId;
        this.name = name;
        this.path = path;
        this.size = size;
        this.duration = duration;
    }

    /**
     * No-argument constructor for building a shelf field by field, as the tests do before calling
     * delete.
     */
    public VideoShelf() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getVideoId() {
        return this.videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
