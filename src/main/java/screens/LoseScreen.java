/*
 * Lose screen that shows "YOU LOSE" centred in its font and restarts play through gv.play() when a
 * press lands in the central box.
 */
package screens;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

import ha.gapps.game.cricket_adventure.GameView;

public class LoseScreen extends Screen {
	public LoseScreen(GameView gv) {
		super(gv);
		paint.setTypeface(Typeface.createFromAsset(gv.getContext().getAssets(), "fonts/Sketch_Block.ttf"));
		paint.setTextSize(32);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(0xffac3637);
	}

	@Override 
	public void draw(Canvas c) {
		// 480/2 and 320/2 centre the text in a 480 by 320 logical area.
		c.drawText("YOU LOSE", 480/2, 320/2, paint);
	}
	
	@Override
	public void onTouch(MotionEvent e) {
		if(e.getAction()==MotionEvent.ACTION_DOWN)
		{
			float x=e.getX()/GameView.RATE;
			float y=e.getY()/GameView.RATE;
			// Only a press inside x 120..360 and y 80..240, the middle half of each axis,
			// restarts.
			if(x<120||x>360)return;
			if(y<80||y>240)return;
			gv.play();
		}
	}
}
