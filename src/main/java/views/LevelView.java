/*
 * Draws a 6-by-4 grid of numbered level tiles over a background and launches the game when an
 * unlocked tile is touched. Everything is laid out on a 480x320 virtual canvas that is scaled to
 * the screen. draw and onTouchEvent share the scale ratios and the 80-pixel cell size, so tiles
 * are numbered the same way in both: row by row, starting at 1. Tiles above app.unlock_level show
 * a lock instead of a number.
 */
package views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import ha.gapps.game.cricket_adventure.GameActivity;
import ha.gapps.game.cricket_adventure.GameApp;

import java.io.BufferedInputStream;
import java.io.IOException;

public class LevelView extends View {

	private float hrate, wrate;
	private Bitmap bmLock, bmBock, bm;
	
	private Paint pa = new Paint();
	/**
	 * Each cell is grid*2.5 = 80 virtual pixels, so 6 columns span 480 and 4 rows span 320.
	 */
	private int grid = 32;
	private GameApp app;
	
	public LevelView(Activity ctx) {
		super(ctx);
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Sketch_Block.ttf");
		pa.setTypeface(tf);
		pa.setTextSize(grid);
		pa.setColor(0xff3a861d);
		
		// paint for border text
		pa.setStyle(Paint.Style.STROKE);
		pa.setStrokeWidth(3.0f);
		
		pa.setTextAlign(Paint.Align.CENTER);
		
		app = (GameApp) ctx.getApplicationContext();
		// A limit of 1000 exceeds all 24 tile numbers, so in map editor mode every tile counts as
		// unlocked.
		if (GameApp.map_editor) app.unlock_level = 1000; 
		
		// device info
		int width = ctx.getWindowManager().getDefaultDisplay().getWidth();
		int height = ctx.getWindowManager().getDefaultDisplay().getHeight();
		
		// These ratios map virtual coordinates to the screen; a 1920x1080 display gives wrate 4.0
		// and hrate 3.375.
		hrate = height/320.0f; // height ratio
        wrate = width/480.0f; // width ratio
		
        bmLock = getBitmap("lock.png");
		bmBock = getBitmap("bock.png");
		bm = getBitmap("bkgr.jpg");
	}
	
	/**
	 * Returns null if the asset cannot be opened, after printing the stack trace.
	 */
	private Bitmap getBitmap(String filename) {
		Bitmap b = null;
		try {
			BufferedInputStream buf = new BufferedInputStream(getContext().getAssets().open(filename));
			b = BitmapFactory.decodeStream(buf);
			buf.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return b;
	}
	
	@Override
	public void draw(Canvas c) {
		c.scale(wrate, hrate);
		c.drawBitmap(bm, 0, 0, null);
		
		int level = 1;
		
		for (int j = 0; j < 4; j++)
			for (int i = 0; i < 6; i++){
				// The tile sits 4 virtual pixels inside its cell, the number is centred 40 pixels
				// across with its baseline 24 above the cell bottom, and the lock is offset 24
				// from the corner.
				c.drawBitmap(bmBock, i*grid*2.5f + 4, j*grid*2.5f + 4, null);
				if (level <= app.unlock_level)
					c.drawText(String.valueOf(level), i*grid*2.5f + grid*1.25f, (j+1)*grid*2.5f - grid*0.75f, pa);
				else
					c.drawBitmap(bmLock, i*grid*2.5f + grid*0.75f, j*grid*2.5f + grid*0.75f, null);
				
				level++;
			}
			
			
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		float ex = e.getX()/wrate;
		float ey = e.getY()/hrate;
		
		// On a 1920x1080 screen, a touch at (1000, 500) gives ex 250 and ey about 148.1, so xt is
		// 3, yt is 1 and the level is 1*6+3+1 = 10.
		int xt = (int)(ex/(grid*2.5f));
		int yt = (int)(ey/(grid*2.5f));
		
		if (xt < 6 && yt < 4){
			int level = yt*6 + xt + 1;
			if (level <= app.unlock_level){
				// The chosen level is stored on the shared application object before the game
				// activity starts.
				app.level = level;
				Intent i = new Intent(getContext(), GameActivity.class);
				getContext().startActivity(i);
			}
		}
		// The result of super is returned whether or not a level was launched.
		return super.onTouchEvent(e);
	}

}
