/*
 * Death effect for an enemy: shows its die frame thrown up and left, then falling, and removes
 * itself from gv.explosions after 11 steps through Explosion's destroy.
 */
package sprites;

import android.graphics.Canvas;
import android.graphics.Rect;

import animations.Animation;

public class EnemyDestroy extends Explosion {
	private float a;
	private int live=10;
	private Animation ani;
	private Rect dst=new Rect();
	
	public EnemyDestroy(Sprite spr,Animation die) {
		super(spr.gv);
		ani=die;
		bm=spr.bm;
		w=spr.w;
		h=spr.h;
		x=spr.x;
		y=spr.y;
		vx=-2;
		// Every 40 ms vy grows by 1 before y moves, so across 11 steps y moves -7, -6 … +3 for a
		// net rise of 22 while x drifts 22 left.
		vy=-8;
		dtu=40;
	}
	@Override
	public void draw(Canvas c) {
		c.drawBitmap(bm,ani.rec,dst,null);
	}
	@Override
	public void update() {
		if(System.currentTimeMillis()-tu>dtu){
			tu=System.currentTimeMillis();
			ani.update();
			x+=vx;
			vy+=1;
			y+=vy;
			// dst is rebuilt from the frame size each step, centring the image on x,y; before the
			// first update it is an empty Rect.
			dst.left=(int) (x-ani.rec.width()/2);
			dst.right=(int) (x+ani.rec.width()/2);
			dst.top=(int) (y-ani.rec.height()/2);
			dst.bottom=(int) (y+ani.rec.height()/2);
			live--;
			if(live<0){
				destroy();
			}
		}
	}

}
