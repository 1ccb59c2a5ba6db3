/*
 * Paints a single background image stretched from a 480x320 virtual layout to the full display.
 * The constructor measures the screen, computes the scale ratios and loads the bitmap once. After
 * that, each draw call only scales the canvas and paints the image at the origin.
 */
package views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.Random;

public class TopView extends View {
	
	private Random rd = new Random();
	private Paint pa = new Paint();
	private float hrate, wrate;
	private Bitmap bm;
	
	public TopView(Activity ctx) {
		super(ctx);
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Sketch_Block.ttf");
		pa.setTypeface(tf);
		pa.setTextSize(60);
		pa.setColor(0xff3a861d);

		pa.setStrokeWidth(2.0f);
		
		// device info
		int width = ctx.getWindowManager().getDefaultDisplay().getWidth();
		int height = ctx.getWindowManager().getDefaultDisplay().getHeight();
		
		// Dividing by 320 and 480 makes a 480x320 bitmap fill the screen exactly after scaling.
		hrate = height/320.0f; // height ratio
        wrate = width/480.0f;
        
        bm = getBitmap("bkgr.jpg");
	}
	
	/**
	 * Decodes an asset into a bitmap and returns null when the asset cannot be opened.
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
	}

}
