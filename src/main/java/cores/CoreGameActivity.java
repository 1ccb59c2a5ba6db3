/*
 * Base activity for the game screens. It hides the title bar and routes the volume keys to the
 * music stream. It also has helpers that add an AdMob banner and that load an interstitial, which
 * can be shown later. The banner sits in its own window-filling layout added with addContentView,
 * so it layers over whatever content view is already set. InterstitialAds has to run before
 * displayInterstitial, because displayInterstitial reads the interstitial field that
 * InterstitialAds sets.
 */
package cores;

import ads.AdsActivity;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import utilities.Util;

public class CoreGameActivity extends Activity {

    private InterstitialAd interstitial;

    public AdView          mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    protected void BannerAdsI(String admob_id, final int gravity) {
        // Ads are built only on API level 9 or higher; on lower levels nothing is created and the
        // ad fields stay unset.
        if (Build.VERSION.SDK_INT >= 9) {
            // Create an ad.
            mAdView = new AdView(this);
            mAdView.setAdUnitId(admob_id);
            mAdView.setAdSize(AdSize.BANNER);
            LinearLayout layout = new LinearLayout(this);
            // The wrapper layout fills the window and its background has zero alpha, so only the
            // gravity places the banner; for example, TOP|CENTER_HORIZONTAL puts it centred at the
            // top.
            ViewGroup.LayoutParams layparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            layout.setBackgroundColor(0x00000000);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.addView(mAdView, params);
            layout.setGravity(gravity);
            addContentView(layout, layparams);
            mAdView.loadAd(new AdRequest.Builder().build());
            // The listener is attached after loadAd is called, and its callbacks only log the
            // result.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Util.log("banner loaded");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Util.log("banner failed to load");
                }
            });
        }
    }

    /**
     * Creates a new interstitial and starts loading it, replacing any earlier one in the field; it
     * can be shown only after it reports loaded.
     */
    protected void InterstitialAds(String admob_id) {
        if (Build.VERSION.SDK_INT >= 9) {
            // Create the interstitial.
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(admob_id);
            // Create ad request.
            AdRequest adRequest = new AdRequest.Builder().build();
            // Begin loading your interstitial.
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Util.log("interstitial loaded");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Util.log("interstitial failed to load");
                }
            });
        }
    }

    public void displayInterstitial() {
        if (Build.VERSION.SDK_INT >= 9) {
            // If the ad has not loaded yet or has failed, nothing is shown. This needs
            // InterstitialAds to have run first so that the field is set.
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void InterstitialAdsShow() {
        // Opens AdsActivity as a separate screen; it does not use the interstitial field.
        Intent i = new Intent(this, AdsActivity.class);
        startActivity(i);
    }
}
