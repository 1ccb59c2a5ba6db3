/*
 * An enemy shot that uses Bullet's direction, wall and life rules but checks the player instead of
 * enemies; a hit plays the shoot sound, destroys the player, then removes the bullet.
 */
package sprites;

import sounds.Sound;

public class BulletEnemy extends Bullet {
	public BulletEnemy(Sprite spr) {
		super(spr);
	}
	@Override
	public void update() {
		if(System.currentTimeMillis()-tu>dtu){
			tu=System.currentTimeMillis();
			x+=vx;
			y+=vy;
			if(crash()||live<0){
				destroy();
				return;
			}
			live--;
			crashPlayer();
		}
	}
	/**
	 * This initializer runs after super(spr) has set gv, so getSound can use it.
	 */
	private Sound sndShoot=gv.getSound("sounds/shoot.mp3");
	private void crashPlayer() {
			// Same hit box as Bullet.crashEnemy, but taken from the player's wCrash and hCrash.
			if(x<gv.player.x-gv.player.wCrash/2)return;
			if(y<gv.player.y-gv.player.hCrash*3/4)return;
			if(x>gv.player.x+gv.player.wCrash/2)return;
			if(y>gv.player.y+gv.player.hCrash/4)return;
			sndShoot.start();
			gv.player.destroy();
			destroy();
		}

}
