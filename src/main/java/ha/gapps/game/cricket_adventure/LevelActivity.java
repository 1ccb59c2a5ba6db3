/*
 * Level-selection screen. It sets the full-screen and keep-screen-on flags, shows a LevelView as
 * its content, loads an interstitial on creation, and on destroy shows that interstitial if it has
 * loaded by then.
 */
package ha.gapps.game.cricket_adventure;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import cores.CoreGameActivity;

import views.LevelView;

public class LevelActivity extends CoreGameActivity {

    private LevelView vLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        vLevel = new LevelView(this);
        setContentView(vLevel);

        // Interstitial Ads
        String admob_id_interstitial = getResources().getString(R.string.admob_id_interstitial);
        InterstitialAds(admob_id_interstitial);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes the level view redraw with the current state each time the screen comes back to
        // the front.
        vLevel.invalidate();
    }
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Runs after super.onDestroy; the ad appears only if it finished loading while this screen
    	// was open.
    	displayInterstitial();
    }
}
