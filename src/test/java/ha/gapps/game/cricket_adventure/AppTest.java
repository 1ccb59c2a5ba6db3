/*
 * Drives the app's activities under Robolectric and reads back what leaves them: views and window
 * flags, started intents, log entries, saved fields, and the lines the comment server prints for
 * each report. Standard output is captured once for the whole class and never reset, so report
 * lines from earlier tests stay in the buffer that later tests search.
 */
package ha.gapps.game.cricket_adventure;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import ads.AdsActivity;
import server.CommentServer;
import views.LevelView;

/**
 * The title screen, the level picker, the session report, rating and ads, as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Receives everything printed to System.out, which includes one line per comment the server
     * gets.
     */
    private static final ByteArrayOutputStream received = new ByteArrayOutputStream();

    @BeforeClass
    public static void startCommentServer() throws Exception {
        // Output is redirected before the server starts, and autoflush makes each println visible
        // to toString at once.
        System.setOut(new PrintStream(received, true));
        CommentServer.main(new String[0]);
    }

    /**
     * Polls up to 100 times at 50 ms, about 5 seconds, because HttpManager posts from its own
     * thread; the trailing newline keeps "+frontline" from matching a "+frontline1" line.
     */
    private static void awaitReport(String line) throws InterruptedException {
        for (int i = 0; i < 100 && !received.toString().contains(line + "\n"); i++)
            Thread.sleep(50);
        assertTrue(received.toString(), received.toString().contains(line + "\n"));
    }

    @Test
    public void openingTheAppLoadsStateAndShowsMenuAndBanner() {
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((GameApp) top.getApplication()).unlock_level);
        Button play = top.findViewById(R.id.btnPlay);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) play.getLayoutParams();
        assertEquals(150, lp.width);
        assertEquals(187, lp.topMargin);
        assertNotNull(top.findViewById(R.id.btnRate));
        assertNotNull(top.findViewById(R.id.btnHighScore));
        assertTrue(top.mAdView.isShown());
        assertNotEquals(0, top.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void levelPickerOpensUnlockedLevelsOnly() {
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        GameApp app = (GameApp) top.getApplication();
        app.unlock_level = 9;
        top.findViewById(R.id.btnPlay).performClick();
        LevelActivity picker = Robolectric.buildActivity(LevelActivity.class, shadowOf(top).getNextStartedActivity()).setup().get();
        LevelView grid = (LevelView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertNotEquals(0, picker.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // With six 80-wide cells to a row, as GameTest's open() lays them out, (250, 90) is row 1,
        // column 3, level 10, beyond the 9 unlocked, so nothing starts and level stays 1.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 90, 0));
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertEquals(1, app.level);

        // (170, 90) is row 1, column 2, level 9, the highest unlocked, so the game screen opens
        // with that level chosen.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 170, 90, 0));
        assertEquals(GameActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertEquals(9, app.level);
    }

    @Test
    public void sessionReportReachesCommentServer() throws Exception {
        ActivityController<TopActivity> first = Robolectric.buildActivity(TopActivity.class).setup();
        GameApp app = (GameApp) first.get().getApplication();
        awaitReport("tag frontline: +frontline");
        // Backdating start by 3725000 ms, that is 3725 s or 1 h 2 min 5 s, makes the report sent
        // on destroy end in 1:02:05.
        app.start = System.currentTimeMillis() - 3725000;
        first.destroy();
        awaitReport("tag frontline: -frontline L1 S0 1:02:05");

        // A second launch reports +frontline1, and the reload shows first cleared and playnum
        // counted to 1.
        Robolectric.buildActivity(TopActivity.class).setup();
        awaitReport("tag frontline: +frontline1");
        app.load();
        assertFalse(app.first);
        assertEquals(1, app.playnum);
    }

    @Test
    public void rateOpensStoreLink() {
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        top.findViewById(R.id.btnRate).performClick();
        Intent rate = shadowOf(top).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"), rate.getData());
    }

    @Test
    public void interstitialShowsWhenScreenClosesAndAdsScreenOpens() {
        ActivityController<LevelActivity> picker = Robolectric.buildActivity(LevelActivity.class).setup();
        // Idling the main looper runs the ad loads posted during setup before the interstitial is
        // asked for.
        shadowOf(Looper.getMainLooper()).idle();
        picker.get().InterstitialAdsShow();
        Intent ads = shadowOf(picker.get()).getNextStartedActivity();
        assertEquals(AdsActivity.class.getName(), ads.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(AdsActivity.class, ads).setup().get().mAdView.isShown());
        // The log is cleared first so get(0) is the entry written while the picker is destroyed.
        ShadowLog.clear();
        picker.destroy();
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.contains("shown"));
    }

    @Test
    public void savedStateSurvivesReload() {
        GameApp app = (GameApp) Robolectric.buildActivity(TopActivity.class).setup().get().getApplication();
        app.unlock_level = 7;
        app.level = 5;
        app.score = 42;
        app.playnum = 3;
        app.first = false;
        app.save();
        // Zeroing the fields before load shows the values come back from storage rather than
        // staying in memory.
        app.unlock_level = app.level = app.score = app.playnum = 0;
        app.first = true;
        app.load();
        assertEquals(7, app.unlock_level);
        assertEquals(5, app.level);
        assertEquals(42, app.score);
        assertEquals(3, app.playnum);
        assertFalse(app.first);
    }
}
