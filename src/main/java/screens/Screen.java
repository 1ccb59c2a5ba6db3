/*
 * Base class for full-screen states: a Sprite with a red Paint that subclasses restyle, and a
 * touch hook that ignores input unless overridden.
 */
package screens;

import android.graphics.Paint;
import android.view.MotionEvent;

import ha.gapps.game.cricket_adventure.GameView;

import sprites.Sprite;

public class Screen extends Sprite {
	
	protected Paint paint=new Paint();

	public Screen(GameView gv) {
		super(gv);
		paint.setColor(0xffff0000);
	}
	
	public void onTouch(MotionEvent e) {
		
	}
	
}
