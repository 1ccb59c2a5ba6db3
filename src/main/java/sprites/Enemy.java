/*
 * An enemy that chases or wanders across a tile map, draws from a strip of 17 frames, and fires
 * BulletEnemy shots when close. Every 40 ms update does nothing unless the player is within 300
 * units across and 200 up or down. Otherwise think may pick a new velocity, each axis is moved and
 * pushed back out of blocking tiles, the animation advances, and touching the player destroys the
 * player. The xT and yT fields are shared scratch: each crash check sets them and the matching
 * move method uses them to snap x or y beside the blocking tile.
 */
package sprites;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import animations.Animation;

import ha.gapps.game.cricket_adventure.GameView;

import java.util.Random;

import alvavik.Joystick;

import sounds.Sound;

import tiles.MapGame;

public class Enemy extends Sprite {
	private Random random =new Random();
	/**
	 * The next decision comes once thinkInterval, a random 0..999 ms, has passed since
	 * lastThinkTime.
	 */
	private long lastThinkTime;
	private long thinkInterval;
	/**
	 * wDraw and hDraw size the drawn image; w and h (8) are used against tiles; wCrash and hCrash
	 * are used against the player.
	 */
	private float wDraw;
	private Paint strokePaint=new Paint();
	private float hDraw;
	public int wCrash;
	public int hCrash;
	private Animation ani;
	private boolean canJump;
	private Rect dst;

	public Enemy(GameView gv) {
		super(gv);
		strokePaint.setColor(Color.BLUE);
		strokePaint.setStyle(Paint.Style.STROKE);
		canJump=true;
		dst=new Rect();
		dtu=40;
		wDraw=51;
		hDraw=53;
		w=8;
		h=8;
		wCrash=16;
		hCrash=53;
		lastThinkTime=System.currentTimeMillis();
		thinkInterval=random.nextInt(1000);
		bm = gv.getBitmap("enemy.png");
		// Frames lie side by side at 51 by 53, so frame i covers x 51*i to 51*(i+1), e.g. frame 3
		// spans 153..204.
		Rect[] recs=new Rect[17];
		for(int i=0;i<17;i++){
			recs[i]=new Rect(51*i+0,0,51*(i+1),53);
		}
		die=new Animation(recs[0]);
		leftdown=new Animation(recs[1],recs[2]);
		down=new Animation(recs[3],recs[4]);
		leftup=new Animation(recs[5],recs[6]);
		up=new Animation(recs[7],recs[8]);
		right=new Animation(recs[9],recs[10]);
		left=new Animation(recs[11],recs[12]);
		rightup=new Animation(recs[13],recs[14]);
		rightdown=new Animation(recs[15],recs[16]);
		ani=up;
		sndShoot=gv.getSound("sounds/shoot.mp3");
	}
	private Animation die;
	@Override
	public void draw(Canvas c) {
		// The image is 51 wide around x and runs from 3/4 of its height above y to 1/4 below.
		// shoot reads dst, so bullet start points follow the last drawn position.
		dst.left=(int)(x-wDraw/2);
		dst.right=(int)(x+wDraw/2);
		dst.top=(int)(y-hDraw*3/4);
		dst.bottom=(int)(y+hDraw/4);
		c.drawBitmap(bm,ani.rec,dst,null);
	}

	@Override
	public void update() {
		if(System.currentTimeMillis()-tu>dtu){
			tu=System.currentTimeMillis();
			// Enemies too far from the player skip the tick entirely, so they neither move nor
			// think.
			if(x<gv.player.x-300)return;
			if(x>gv.player.x+300)return;
			if(y<gv.player.y-200)return;
			if(y>gv.player.y+200)return;
			think();
			// x and y are moved and corrected one after the other, so a blocked axis does not stop
			// sliding along the other.
			x+=vx;
			if(vx<0){
				moveL();
			}else if(vx>0){
				moveR();
			}
			y+=vy;
			if(vy<0){
				moveU();
			}else if(vy>0){
				moveD();
			}
			ani.update();
			crashPlayer();
			vxc=vx;
			vyc=vy;
		}
	}
	private void crashPlayer() {
			// Overlap test of two boxes centred on each sprite's x,y, using half of each width and
			// height on every side.
			if(x+wCrash/2<gv.player.x-gv.player.wCrash/2)return;
			if(x-wCrash/2>gv.player.x+gv.player.wCrash/2)return;
			if(y+hCrash/2<gv.player.y-gv.player.hCrash/2)return;
			if(y-hCrash/2>gv.player.y+gv.player.hCrash/2)return;
			gv.player.destroy();
		}
	private void think() {
		if(System.currentTimeMillis()-lastThinkTime>thinkInterval){
			lastThinkTime=System.currentTimeMillis();
			thinkInterval=random.nextInt(1000);
			// nextInt(2) returns 0 or 1, so half the decisions aim at the player and half pick a
			// random heading of speed 2.
			switch(random.nextInt(2)){
			case 0:
				float dx =gv.player.x-x;
				float dy =gv.player.y-y;
				double a=Math.atan2(dy,dx);
				double cosa=Math.cos(a);
				double sina=Math.sin(a);
				vx=(float)(2*cosa);
				vy=(float)(2*sina);
				// Degrees divided by 22.5 are cut toward zero to pick a direction; y grows
				// downward, so 30° gives 1 (RIGHTDOWN), 100° gives 4 (DOWN) and -100° gives -4
				// (UP).
				int i=(int) (Math.toDegrees(a)/22.5);
				switch(i){
				case -7:
				case 7:
				case 8:
					move=Joystick.LEFT;
					ani=left;
					break;
				case -6:
				case -5:
					move=Joystick.LEFTUP;
					ani=leftup;
					break;
				case -4:
				case -3:
					move=Joystick.UP;
					ani=up;
					break;
				case -2:
				case -1:
					move=Joystick.RIGHTUP;
					ani=rightup;
					break;
				case 0:
					move=Joystick.RIGHT;
					ani=right;
					break;
				case 1:
				case 2:
					move=Joystick.RIGHTDOWN;
					ani=rightdown;
					break;
				case 3:
				case 4:
					move=Joystick.DOWN;
					ani=down;
					break;
				case 5:
				case 6:
					move=Joystick.LEFTDOWN;
					ani=leftdown;
					break;
				}
				// The enemy fires only when aiming and the player is within 160 units on both
				// axes.
				if(Math.abs(dx)<=160&&Math.abs(dy)<=160)
					shoot();
				break;
			case 1:
			case 2:
			case 3:
				a=Math.toRadians(random.nextInt(360));
				cosa=Math.cos(a);
				sina=Math.sin(a);
				vx=(float)(2*cosa);
				vy=(float)(2*sina);
				break;
			default:
				break;
			}
		}
	}
	private Sound sndShoot;
	private void shoot() {
		BulletEnemy bullet=new BulletEnemy(this);
		// Start points are offsets inside the drawn rectangle per direction, and the bullet's own
		// constructor took its flight direction from move.
		bullet.x=dst.left;
		bullet.y=dst.top;
		switch(move){
		case Joystick.RIGHTUP:
				bullet.x=dst.left+50;
				bullet.y=dst.top+12;
				break;
		case Joystick.RIGHT:
				bullet.x=dst.left+50;
				bullet.y=dst.top+20;
				break;
		case Joystick.RIGHTDOWN:
				bullet.x=dst.left+50;
				bullet.y=dst.top+34;
				break;
		case Joystick.DOWN:
				bullet.x=dst.left+50;
				bullet.y=dst.top+40;
				break;
		case Joystick.LEFTDOWN:
				bullet.x=dst.left+0;
				bullet.y=dst.top+36;
				break;
		case Joystick.LEFT:
				bullet.x=dst.left+0;
				bullet.y=dst.top+22;
				break;
		case Joystick.LEFTUP:
				bullet.x=dst.left+1;
				bullet.y=dst.top+14;
				break;
		case Joystick.UP:
				bullet.x=dst.left+50;
				bullet.y=dst.top+12;
				break;
			}
		// Records whether the start tile is 11 or 12 before the bullet first moves.
		bullet.shoot();
		gv.bullets.add(bullet);
	}
	private void moveL() {
		if(crashL()){
			// Puts the left edge one unit right of the blocking column; with w=8, x becomes
			// (xT+1)*grid+5, and off the map's left side (xT=-1) x becomes 5.
			x=(xT+1)*MapGame.grid+w/2+1;
		}
	}
	/**
	 * Checks the left edge's column at the row just below the top edge and at the bottom edge's
	 * row; a bottom row past the map's height does not block.
	 */
	private boolean crashL() {
		xT=(int) ((x-w/2)/MapGame.grid);
		if(x-w/2<0){
			xT=-1;
		}else{
			yT=(int) ((y-h/2+1)/MapGame.grid);
			if(gv.map.get(xT, yT)==0){
				yT=(int) ((y+h/2)/MapGame.grid);
				if(yT>=MapGame.hT){
					return false;
				}
				return gv.map.get(xT, yT)!=0;
			}
		}
		return true;
	}
	private void moveR() {
		if(crashR()){
			// Puts the right edge one unit left of the blocking column: x = xT*grid-5 for w=8.
			x=xT*MapGame.grid-w/2-1;
		}
	}
	private boolean crashR() {
		xT=(int) ((x+w/2)/MapGame.grid);
		// A column at or past wT blocks, so the enemy stops at the map's right edge.
		if(xT<MapGame.wT){
			yT=(int) ((y-h/2+1)/MapGame.grid);
			if(gv.map.maps[xT][yT]==0){
				yT=(int) ((y+h/2)/MapGame.grid);
				if(yT>=MapGame.hT){
					return false;
				}
				return gv.map.maps[xT][yT]!=0;
			}
		}
		return true;
	}
	private void moveU() {
		if(crashU()){
			// Same snap as moveL on the vertical axis; above the map (yT=-1) y becomes 5.
			y=(yT+1)*MapGame.grid+h/2+1;
		}
	}
	private void moveD() {
		if(crashD()){
			// A row at or past hT blocks, so y stops at hT*grid-5.
			y=yT*MapGame.grid-h/2-1;
		}
	}
	private boolean crashD(){
		yT=(int) ((y+h/2)/MapGame.grid);
		if(yT<MapGame.hT){
			xT=(int) ((x-w/2)/MapGame.grid);
			if(gv.map.get(xT, yT)==0){
				xT=(int) ((x+w/2)/MapGame.grid);
				return gv.map.get(xT, yT)!=0;
			}
		}
		return true;
	}
	private boolean crashU(){
		yT=(int) ((y-h/2)/MapGame.grid);
		if(y-h/2<0){
			yT=-1;
		}else{
			xT=(int) ((x-w/2)/MapGame.grid);
			if(gv.map.get(xT, yT)==0){
				xT=(int) ((x+w/2)/MapGame.grid);
				return gv.map.get(xT, yT)!=0;
			}
		}
		return true;
	}
	private Animation up,down,right,left,rightup,rightdown,leftup,leftdown;
	
	public void attack() {
		
	}

	private void jump(){
		if(canJump){
			canJump=false;
			vy=-8;
		}
	}
	@Override
	public void destroy(){
		// gv.app.n is the enemy count the HUD shows; the die frame is handed to EnemyDestroy so
		// the death effect uses this enemy's bitmap.
		gv.app.n--;
		gv.enemies.remove(this);
		gv.explosions.add(new EnemyDestroy(this,die));
		if(gv.app.n<=0)
			gv.win();
	}

}
