/*
 * Checks VideoDb and LastLookDb on a Robolectric database: duplicates by video id, deletion by
 * video id, and that the two stores are kept apart. Both are singletons that hold a database
 * opened in one test's data folder. Each test therefore clears their static fields by reflection
 * and then reopens them, so it starts with empty stores.
 */
package com.bellatro.xgxk.rv.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bellatro.xgxk.rv.android.entity.VideoInfo;
import com.bellatro.xgxk.rv.android.entity.VideoShelf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoDbTest {
    private VideoDb videoDb;
    private LastLookDb lastLookDb;

    /** Drops the singletons that an earlier test opened in its own data folder. */
    public static void forgetDatabases() throws Exception {
        // Class and field names are looked up as strings, so renaming VideoDb.mVideoDb or
        // LastLookDb.mLastLookDb makes this throw NoSuchFieldException.
        for (String[] singleton : new String[][] {{"VideoDb", "mVideoDb"}, {"LastLookDb", "mLastLookDb"}}) {
            java.lang.reflect.Field field = Class.forName("com.bellatro.xgxk.rv.android." + singleton[0])
                    .getDeclaredField(singleton[1]);
            // The fields are private, so access checks are turned off before writing.
            field.setAccessible(true);
            // The receiver is null because the fields are static.
            field.set(null, null);
        }
    }

    @Before
    public void setUp() throws Exception {
        forgetDatabases();
        videoDb = VideoDb.getInstance(RuntimeEnvironment.getApplication());
        lastLookDb = LastLookDb.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void collectStoresEachVideoOnce() {
        videoDb.insert(new VideoInfo(7, "cat.mp4", "/sdcard/cat.mp4", 2048, 65000));
        videoDb.insert(new VideoInfo(8, "dog.mp4", "/sdcard/dog.mp4", 4096, 3000));
        // No toast yet shows that both first inserts were accepted.
        assertNull(ShadowToast.getLatestToast());

        // Inserts the same video id 7 with different details. It is rejected, and the first row's
        // values must stay.
        videoDb.insert(new VideoInfo(7, "renamed.mp4", "/sdcard/other.mp4", 1, 1));

        assertEquals("您已经收藏过这个视频了", ShadowToast.getTextOfLatestToast());
        List<VideoShelf> rows = videoDb.searchAll();
        assertEquals(2, rows.size());
        // Rows come back in insert order here, so index 0 is cat.
        VideoShelf cat = rows.get(0);
        assertEquals(7, cat.getVideoId());
        assertEquals("cat.mp4", cat.getName());
        assertEquals("/sdcard/cat.mp4", cat.getPath());
        assertEquals(2048, cat.getSize());
        assertEquals(65000, cat.getDuration());
        assertEquals("dog.mp4", rows.get(1).getName());
    }

    @Test
    public void deleteMatchesOnVideoIdAndIgnoresUnknownIds() {
        videoDb.insert(new VideoInfo(7, "cat.mp4", "/sdcard/cat.mp4", 2048, 65000));
        // Has no row id and an unknown video id, so delete does nothing and shows no toast.
        VideoShelf unknown = new VideoShelf();
        unknown.setVideoId(99);

        videoDb.delete(unknown);
        assertNull(ShadowToast.getLatestToast());
        assertEquals(1, videoDb.searchAll().size());

        // Has no row id, only video id 7, yet the stored row is removed, so matching is on the
        // video id.
        VideoShelf notLoaded = new VideoShelf();
        notLoaded.setVideoId(7);
        videoDb.delete(notLoaded);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, videoDb.searchAll().size());
    }

    @Test
    public void recentlyWatchedKeepsTheFirstRowApartFromCollected() {
        lastLookDb.insert(new VideoInfo(7, "cat.mp4", "/sdcard/cat.mp4", 2048, 65000));
        // The recently watched store drops a repeated id without a toast and keeps the first row's
        // name.
        lastLookDb.insert(new VideoInfo(7, "renamed.mp4", "/sdcard/other.mp4", 1, 1));
        lastLookDb.insert(new VideoInfo(8, "dog.mp4", "/sdcard/dog.mp4", 4096, 3000));

        assertNull(ShadowToast.getLatestToast());
        List<VideoShelf> rows = lastLookDb.searchAll();
        assertEquals(2, rows.size());
        assertEquals("cat.mp4", rows.get(0).getName());
        // Inserts into LastLookDb leave VideoDb empty.
        assertEquals(0, videoDb.searchAll().size());

        lastLookDb.deleteAll();
        assertEquals(0, lastLookDb.searchAll().size());
    }
}
