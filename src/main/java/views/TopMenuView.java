/*
 * Builds the title menu by inflating the topview layout into a full-screen linear layout. It then
 * positions its three buttons through MyUtil.resize and wires the Play button to the level picker
 * and the Rate button to a store page.
 */
package views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import ha.gapps.game.cricket_adventure.LevelActivity;
import ha.gapps.game.cricket_adventure.R;

import utilities.MyUtil;

public class TopMenuView extends LinearLayout {
	
	private Button btnPlay, btnRate, btnHighScore;
	
	public TopMenuView(Context ctx) {
		super(ctx);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The layout must be inflated before the findViewById calls below, or those calls would
		// find no buttons.
		inflate(ctx, R.layout.topview, this);
		
		btnPlay = findViewById(R.id.btnPlay);
		btnRate = findViewById(R.id.btnRate);
		btnHighScore = findViewById(R.id.btnHighScore);
		
		// setup buttons
		MyUtil.resize(btnPlay, 150f, 85f, 55f, 187f, 0f, 0f);
		MyUtil.resize(btnRate, 68f, 39f, 374f, 166f, 0f, 0f);
		MyUtil.resize(btnHighScore, 114f, 64f, 353f, 243f, 0f, 0f);
	
		// listeners
		btnPlay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				play();
			}
		});

		btnRate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				rate();
			}
		});

		btnHighScore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});

	}
	
	private void play(){
		Intent i = new Intent(getContext(), LevelActivity.class);
		getContext().startActivity(i);
	}
	
	private void rate(){
		String str = "https://play.google.com/store/apps/details?id=com.example.app";
		// ACTION_VIEW with an https URI leaves the choice of app to the system, usually a store
		// client or a browser.
		getContext().startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(str)));
	}

	
}
