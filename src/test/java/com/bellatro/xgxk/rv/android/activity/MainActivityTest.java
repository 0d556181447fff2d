/*
 * Runs MainActivity and RequestManager against a local news server process, started once for the
 * class and fed a tab-separated file of rows. The address the server prints goes into the news.url
 * property, which RequestManager reads on each request, so the tabs fetch from that server.
 * Replies arrive on OkHttp threads and are posted to the main looper. waitFor therefore alternates
 * sleeping with idling that looper until a condition holds.
 */
package com.bellatro.xgxk.rv.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bellatro.xgxk.rv.android.R;
import com.bellatro.xgxk.rv.android.ad.https.RequestManager;
import com.bellatro.xgxk.rv.android.ad.listener.OnNewsListener;
import com.bellatro.xgxk.rv.android.entity.News;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the news job against stubs/NewsServer.java, started on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Shared by both tests and destroyed in stopNewsServer.
     */
    private static Process server;
    private static String serverUrl;

    @BeforeClass
    public static void startNewsServer() throws Exception {
        File data = File.createTempFile("news", ".tsv");
        data.deleteOnExit();
        // Each line holds type, title, source and date separated by tabs. There are two top rows
        // and one guonei row, and no rows for any other type.
        Files.write(data.toPath(), ("top\tFirst headline\tAgency A\t2026-12-15 08:00\n"
                + "top\tSecond headline\tAgency B\t2026-12-15 07:30\n"
                + "guonei\tHome news\tAgency C\t2026-12-14 10:00\n").getBytes(StandardCharsets.UTF_8));
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        // Runs the single-file source with the java launcher of the current JDK. Port argument 0
        // lets the server choose a free port, and its stderr goes to the test's stderr.
        server = new ProcessBuilder(java, "stubs/NewsServer.java", "0", data.getPath())
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Blocks until the server prints its first line, which is taken as the base address. Null
        // means the process ended without printing.
        serverUrl = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8)).readLine();
        assertNotNull("the stand-in did not start", serverUrl);
    }

    @AfterClass
    public static void stopNewsServer() {
        // Clearing news.url sends later requests back to the default address.
        server.destroy();
        System.clearProperty("news.url");
    }

    @Test
    public void eachTabListsTheNewsOfItsCategory() {
        // Set before the activity starts so that the first page's request already uses it.
        System.setProperty("news.url", serverUrl);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        PagerAdapter tabs = pager.getAdapter();
        String[] titles = {"头条", "社会", "国内", "国际", "娱乐", "体育", "军事", "科技", "财经", "时尚"};
        // The count and titles must match MainActivity's TITLES in order.
        assertEquals(titles.length, tabs.getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getPageTitle(i));
        }

        RecyclerView top = list(activity, 0);
        // Two rows match the two top lines in the data file.
        waitFor(() -> top.getChildCount() == 2);
        assertRow(top, 0, "First headline", "Agency A", "2026-12-15 08:00");
        assertRow(top, 1, "Second headline", "Agency B", "2026-12-15 07:30");

        // Selecting page 2 makes the pager create that page's fragment before its list is looked
        // up.
        pager.setCurrentItem(2);
        RecyclerView guonei = list(activity, 2);
        waitFor(() -> guonei.getChildCount() == 1);
        assertRow(guonei, 0, "Home news", "Agency C", "2026-12-14 10:00");
        // 社会 was asked for at the start, before 国内, and got an error reply: its list stays empty.
        shadowOf(Looper.getMainLooper()).idle();
        // A null adapter shows that no NewsAdapter was ever set on that list.
        assertNull(list(activity, 1).getAdapter());
    }

    @Test
    public void failuresReachTheListenerWithACode() throws Exception {
        // Records each callback as text, in the order it arrives on the main thread.
        List<String> replies = new ArrayList<>();
        OnNewsListener listener = new OnNewsListener() {
            @Override
            public void onNewsSuccess(List<News.ResultBean.Data> list) {
                replies.add("success");
            }

            @Override
            public void onNewsFail(int code, String message) {
                replies.add(code + " " + message);
            }
        };
        System.setProperty("news.url", serverUrl);
        RequestManager.getInstance().requestNews("yule", listener);
        waitFor(() -> replies.size() == 1);
        // Code 1 cannot be an HTTP status, so it is the error_code from the reply's JSON, followed
        // by its reason.
        assertEquals("1 no news of type yule", replies.get(0));

        int closedPort;
        // Binding port 0 and then closing the socket gives a port with nothing listening, so the
        // next request gets no reply.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("news.url", "http://127.0.0.1:" + closedPort + "/toutiao/index");
        RequestManager.getInstance().requestNews("top", listener);
        waitFor(() -> replies.size() == 2);
        // Only the code prefix is checked, because the message is the IOException text, which
        // varies.
        assertTrue(replies.get(1), replies.get(1).startsWith(RequestManager.CODE_NO_REPLY + " "));
    }

    private static RecyclerView list(MainActivity activity, int tab) {
        // FragmentPagerAdapter tags each fragment with the pager id and position, so this finds a
        // tab's fragment without going through the adapter.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab)
                .getView().findViewById(R.id.recyclerView);
    }

    private static void assertRow(RecyclerView list, int row, String title, String source, String date) {
        assertEquals(title, ((TextView) list.getChildAt(row).findViewById(R.id.news_title)).getText().toString());
        assertEquals(source, ((TextView) list.getChildAt(row).findViewById(R.id.news_source)).getText().toString());
        assertEquals(date, ((TextView) list.getChildAt(row).findViewById(R.id.news_date)).getText().toString());
    }

    /** Lets replies from OkHttp's threads run on the main looper until done, for ten seconds at most. */
    private static void waitFor(BooleanSupplier done) {
        // Sets a ten-second deadline, after which the loop fails with "no reply in time".
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("no reply in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Replies posted by RequestManager only run when the paused main looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
