/*
 * Static holder for the last collected-video list. Setting it replaces the reference, which then
 * lives as long as the process.
 */
package com.bellatro.xgxk.rv.android.util;

import com.bellatro.xgxk.rv.android.entity.VideoShelf;

import java.util.List;

/**
 * Holds the list of collected videos that CollectActivity last loaded.
 */
public class ListCache {
    private static List<VideoShelf> mVShelfList;

    public static void setmVShelfList(List<VideoShelf> list) {
        mVShelfList = list;
    }
}
