/*
 * Start screen that draws "START" in the inherited red paint at the centre of the 480 by 320 area.
 */
package screens;

import android.graphics.Canvas;
import android.view.MotionEvent;

import ha.gapps.game.cricket_adventure.GameView;

public class TopScreen extends Screen {
	public TopScreen(GameView gv) {
		super(gv);
	}

	@Override 
	public void draw(Canvas c) {
		c.drawText("START", 480/2, 320/2, paint);
	}
	
	@Override
	public void onTouch(MotionEvent e) {
		// Only ACTION_DOWN starts play, and a press anywhere on the screen counts.
		if(e.getAction()==MotionEvent.ACTION_DOWN)
			gv.play();
	}
}
