/*
 * A player shot that flies straight in the shooter's move direction until it hits a nonzero map
 * tile or an enemy, or runs out of life. On its end it leaves gv.bullets, lets the player shoot
 * again if it is not an enemy bullet, and leaves an Explosion where it stopped. shoot() must be
 * called once it is placed, so it records whether it starts inside tile 11 or 12.
 */
package sprites;

import android.graphics.Canvas;

import alvavik.Joystick;

import tiles.MapGame;

public class Bullet extends Sprite {
	protected int live=16;
	private boolean isIn;
	public Bullet(Sprite spr){
		super(spr.gv);
		switch(spr.move){
		case Joystick.LEFT:
			vx=-2;
			vy=0;
			break;
		case Joystick.RIGHT:
			vx=2;
			vy=0;
			break;
		case Joystick.UP:
			vx=0;
			vy=-2;
			break;
		case Joystick.DOWN:
			vx=0;
			vy=2;
			break;
		case Joystick.RIGHTUP:
			vx=2;
			vy=-2;
			break;
		case Joystick.RIGHTDOWN:
			vx=2;
			vy=+2;
			break;
		case Joystick.LEFTUP:
			vx=-2;
			vy=-2;
			break;
		case Joystick.LEFTDOWN:
			vx=-2;
			vy=+2;
			break;
		}
		// Each axis ends at ±8 per step, so a diagonal shot moves 8 on both axes, about 11.3 in
		// all.
		vx*=4;
		vy*=4;
		dtu=1;
	}
	@Override
	public void draw(Canvas c) {
		c.drawCircle(x, y, 2, pa);
	}

	@Override
	public void update() {
		// With dtu=1 the bullet steps whenever more than a millisecond has passed.
		if(System.currentTimeMillis()-tu>dtu){
			tu=System.currentTimeMillis();
			x+=vx;
			y+=vy;
			// live starts at 16 and drops after each step that survives, so a bullet that hits
			// nothing is removed on its 18th step.
			if(crash()||live<0){
				destroy();
				return;
			}
			live--;
			crashEnemies();
		}
	}

	protected void crashEnemies() {
		for(int i=0;i<gv.enemies.size();i++){
			Enemy ene=gv.enemies.get(i);
			if(crashEnemy(ene)){
				ene.destroy();
				destroy();
				return;
			}
		}
	}
	protected boolean crash() {
		int xT=(int) (x/MapGame.grid);
		int yT=(int) (y/MapGame.grid);
		int v=gv.map.get(xT, yT);
		if(v!=0){
			// tiles 11 and 12 let a bullet pass while it started inside them
			if(isIn&&(v==11||v==12)){
				return false;
			}
			return true;
		}
		// The first empty tile clears isIn, so after leaving tiles 11 and 12 those tiles block
		// like any other.
		isIn=false;
		return false;
	}
	
	protected boolean crashEnemy(Enemy ene) {
		// Hit box is wCrash wide around the enemy's x and spans 3/4 of hCrash above y to 1/4
		// below; for wCrash 16 and hCrash 53 that is x±8 and y-39 to y+13 in integer division.
		if(x<ene.x-ene.wCrash/2)return false;
		if(y<ene.y-ene.hCrash*3/4)return false;
		if(x>ene.x+ene.wCrash/2)return false;
		if(y>ene.y+ene.hCrash/4)return false;
		return true;
	}
	@Override
	public void destroy(){
		gv.bullets.remove(this);
		// Only player bullets give back the shot, since enemy bullets are BulletEnemy.
		if(!(this instanceof BulletEnemy))gv.player.canshoot=true;
		Explosion exp=new Explosion(gv);
		exp.x=x;
		exp.y=y;
		gv.explosions.add(exp);
	}
	public void shoot() {
		int xT=(int) (x/MapGame.grid);
		int yT=(int) (y/MapGame.grid);
		int v=gv.map.get(xT, yT);
		isIn=(v==11||v==12);
	}
}
