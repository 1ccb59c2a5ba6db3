/*
 * A red dot of radius 1 marking where a bullet ended; update has no timer, so it runs every call,
 * counting live down from 8 and leaving gv.explosions on the ninth update.
 */
package sprites;

import android.graphics.Canvas;

import ha.gapps.game.cricket_adventure.GameView;

public class Explosion extends Sprite {
	private int live=8;
	public Explosion(GameView gv) {
		super(gv);
		pa.setColor(0xffff0000);
	}
	@Override
	public void draw(Canvas c) {
		c.drawCircle(x, y, 1, pa);
	}
	@Override
	public void update() {
		live--;
		if(live<0){
			destroy();
		}
	}
	@Override
	public void destroy(){
		gv.explosions.remove(this);
	}
}
