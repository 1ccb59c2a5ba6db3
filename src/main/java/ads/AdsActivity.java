package ads;

import android.os.Bundle;
import android.view.Gravity;

import cores.CoreGameActivity;

import ha.gapps.game.cricket_adventure.R;

/**
 * Ad screen opened by CoreGameActivity.InterstitialAdsShow(): a banner in the centre.
 */
public class AdsActivity extends CoreGameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BannerAdsI(getResources().getString(R.string.admob_id_banner), Gravity.CENTER);
    }
}
