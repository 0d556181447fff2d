/*
 * Drives CollectActivity on Robolectric with VideoDb already holding rows. It checks the toolbar
 * title and the row names, deletes rows through each row's control, and expects the list and the
 * empty hint to follow. It then goes back through the toolbar. It also counts open VideoDb
 * connections before and after the deletes, so a reload that leaves extra connections open fails
 * the test.
 */
package com.bellatro.xgxk.rv.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDebug;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bellatro.xgxk.rv.android.R;
import com.bellatro.xgxk.rv.android.VideoDb;
import com.bellatro.xgxk.rv.android.VideoDbTest;
import com.bellatro.xgxk.rv.android.entity.VideoInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @Before
    public void setUp() throws Exception {
        // Clears the database singletons so that each test opens a fresh VideoDb.
        VideoDbTest.forgetDatabases();
    }

    @Test
    public void listsCollectedVideosDeletesOneAndGoesBack() {
        VideoDb videoDb = VideoDb.getInstance(RuntimeEnvironment.getApplication());
        videoDb.insert(new VideoInfo(7, "cat.mp4", "/sdcard/cat.mp4", 2048, 65000));
        videoDb.insert(new VideoInfo(8, "dog.mp4", "/sdcard/dog.mp4", 4096, 3000));

        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.collect_listView);
        // Runs posted main-thread work, so a list filled after setup is laid out before its rows
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the baseline count once the screen has loaded, to compare after the two deletes.
        long connections = openVideoDbConnections();

        assertEquals("收藏列表", ((TextView) activity.findViewById(R.id.toolBar_title)).getText().toString());
        // With rows present, the hint is hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_hint).getVisibility());
        assertEquals(2, list.getChildCount());
        assertEquals("cat.mp4", rowName(list, 0));
        assertEquals("dog.mp4", rowName(list, 1));

        // Row 0 is cat. Clicking its control goes through CollectAdapter to VideoDb and then to
        // the update listener.
        list.getChildAt(0).findViewById(R.id.item_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, videoDb.searchAll().size());
        // The shorter list shows the activity reloaded the rows after the listener fired.
        assertEquals(1, list.getChildCount());
        assertEquals("dog.mp4", rowName(list, 0));

        list.getChildAt(0).findViewById(R.id.item_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, list.getChildCount());
        // The hint comes back once the last row is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_hint).getVisibility());
        // Equal counts mean the reloads left no extra connections open.
        assertEquals(connections, openVideoDbConnections());

        activity.findViewById(R.id.toolBar_onBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheHintWhenNothingIsCollected() {
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_hint).getVisibility());
        // Uses getCount rather than getChildCount because the adapter's contents are what is
        // checked.
        assertEquals(0, ((ListView) activity.findViewById(R.id.collect_listView)).getCount());
    }

    private static long openVideoDbConnections() {
        // Counts the open databases, as SQLiteDebug reports them, whose name ends in VideoDb.
        return SQLiteDebug.getDatabaseInfo().dbStats.stream()
                .filter(stats -> stats.dbName.endsWith("VideoDb")).count();
    }

    private static String rowName(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.item_name)).getText().toString();
    }
}
