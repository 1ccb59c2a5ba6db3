/*
 * Turns touches into player steering and a shoot flag, and draws the two on-screen controls. Touch
 * points are divided by GameView.RATE into the logical units the control positions use. A pointer
 * left of x=240 steers the player through move, which writes gv.player.vx/vy and its animation
 * angle; a pointer right of it sets shoot. Lift actions zero the player's velocity or clear shoot.
 * The constructor reads GameView.width, height and RATE, so those must be set before a Joystick is
 * built.
 */
package alvavik;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import ha.gapps.game.cricket_adventure.GameView;

public class Joystick {
	public boolean shoot,attack;
	public byte move;
	private int xmove,ymove;
	private int xshoot,yshoot;
	public static final byte LEFT=-1;
	public static final byte RIGHT=1;
	public static final byte DOWN=-2;
	public static final byte UP=2;
	public static final byte LEFTDOWN=-3;
	public static final byte LEFTUP=3;
	public static final byte RIGHTUP=4;
	public static final byte RIGHTDOWN=-4;
	private GameView gv;
	private Bitmap bmMove,bmShoot;
	private float touchX,touchY;
	private Paint paint=new Paint(); 
	private float moveOriginX;
	private float moveOriginY;
	public Joystick(GameView gv){
		paint.setColor(Color.BLUE);
		paint.setStyle(Paint.Style.STROKE);
		xmove=64;
		ymove=256;
		this.gv=gv;
		bmMove = gv.getBitmap("move.png");
		bmShoot = gv.getBitmap("shoot.png");
		// The final positions put the stick centre 64 units from the left and 64 above the bottom,
		// and the shoot button 48 units in from the bottom-right corner.
		xmove=64;
		ymove=(int) (GameView.height/GameView.RATE-64);
		xshoot=(int) (GameView.width/GameView.RATE-48);
		yshoot=(int) (GameView.height/GameView.RATE-48);
	}
	public void draw(Canvas c){
		 // Each bitmap's top-left is drawn 64 units up and left of its stored centre point.
		 c.drawBitmap(bmMove, xmove-64,ymove-64,null);
		 c.drawBitmap(bmShoot,xshoot-64,yshoot-64,null);
	}
	public void touch(MotionEvent e) {
		touchX=e.getX()/GameView.RATE;
		touchY=e.getY()/GameView.RATE;
		float xe1=touchX,
		ye1=touchY;
		// With two or more pointers, the second one (index 1) is also read, so one finger can
		// steer while another shoots.
		int count=e.getPointerCount();
		if(count > 1){
			xe1=e.getX(1)/GameView.RATE;
			ye1=e.getY(1)/GameView.RATE;
		}
		switch(e.getAction()){
		case MotionEvent.ACTION_UP:
			gv.player.vx=0;
			gv.player.vy=0;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			gv.player.vx=0;
			gv.player.vy=0;
			break;
		case MotionEvent.ACTION_POINTER_2_UP:
			shoot=false;
			break;
		default:
			// The second pointer is tested before the first, so a single event can both steer and
			// set shoot.
			if(count > 1){
				if(xe1>240){
					shoot=true;
				}else{
					move(xe1,ye1);
				}
			}
			if(touchX>240){
				shoot=true;
			}else{
				move(touchX,touchY);
			}
			break;
		}
	}
	/**
	 * Velocity has length 2 toward the touch from the stick centre, e.g. dx=30, dy=40 gives cos
	 * 0.6 and sin 0.8, so vx=1.2 and vy=1.6.
	 */
	private void move(float xe,float ye) {
		float dx =xe-xmove;
		float dy =ye-ymove;
		double a=Math.atan2(dy,dx);
		double cosa=Math.cos(a);
		double sina=Math.sin(a);
		gv.player.vx=(float)(2*cosa);
		gv.player.vy=(float)(2*sina);
		gv.player.setAni(a);
		
	}
	private void touch(int t,int action) {
		switch(t){
		case 0:
			move=LEFT;
			break;
		case 1:
			move=RIGHT;
			break;
		default:
			switch(action){		
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_2_DOWN:
				shoot=true;	
				break;
			}
		}
	}

}
