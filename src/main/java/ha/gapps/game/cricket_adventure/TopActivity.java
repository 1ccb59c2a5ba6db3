/*
 * Start screen. It sets full screen, stores the screen size in MyUtil, loads saved progress, shows
 * TopView with TopMenuView layered over it, then adds a top banner and loads an interstitial. On
 * creation it sends a launch report through HttpManager. On destroy it sends an end report, counts
 * the session, saves, and shows the interstitial if it is ready.
 */
package ha.gapps.game.cricket_adventure;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cores.CoreGameActivity;

import http.HttpManager;

import utilities.MyUtil;

import views.TopMenuView;
import views.TopView;

public class TopActivity extends CoreGameActivity {

	private GameApp app;

	private HttpManager httpMng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// http manager
		httpMng = new HttpManager(this);

		// initial
		MyUtil.WIDTHSCREEN = getWindowManager().getDefaultDisplay().getWidth();
		MyUtil.HEIGHTSCREEN = getWindowManager().getDefaultDisplay()
				.getHeight();
		app = (GameApp) getApplicationContext();
		// Loads saved progress into GameApp before the views are built.
		app.load();
		setContentView(new TopView(this));
		addContentView(new TopMenuView(this), new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		// Interstitial Ads
		String admob_id_interstitial = getResources().getString(
				R.string.admob_id_interstitial);

		// Banner Ads
		String admob_id_banner = getResources().getString(
				R.string.admob_id_banner);
		// Added after both content views, so the banner overlay sits on top of them.
		BannerAdsI(admob_id_banner, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		InterstitialAds(admob_id_interstitial);

		pushInstall();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		pushEnd();
		displayInterstitial();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	private void pushInstall() {
		app = (GameApp) getApplicationContext();
		app.load();// load game from storage
		// On the first run it sends the plain launch tag and records the start time. On later runs
		// the play count is appended, for example playnum 4 gives "+frontline4".
		if (app.first == true) {
			httpMng.sendcomment("+frontline", "frontline");
			app.start = System.currentTimeMillis();
		} else {
			httpMng.sendcomment("+frontline" + app.playnum, "frontline");
		}
	}

	private void pushEnd() {
		// first session: report elapsed play time
		if (app.first == true) {
			// Elapsed seconds are split into h:mm:ss; for example, 3725 s gives 1:02:05.
			int ss = (int) ((System.currentTimeMillis() - app.start) / 1000);
			int mm = ss / 60;
			int hh = mm / 60;
			mm = mm % 60;
			ss = ss % 60;
			httpMng.sendcomment(
					"-frontline L" + app.unlock_level + " S" + app.score + " "
							+ String.format("%d:%02d:%02d", hh, mm, ss),
					"frontline");
			// Clearing first means the timing report goes out only at the end of the first
			// session. playnum goes up at every session end, and save stores both values.
			app.first = false;
		}
		app.playnum++;
		app.save();
	}
}
