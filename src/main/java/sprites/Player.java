/*
 * Moves the player by its velocity on a timer, checks each axis against the tile grid in gv.map
 * and snaps to the edge of any blocking tile, then draws the current two-frame animation cut from
 * one sprite sheet. setAni picks the facing and animation from the joystick angle, and shoot reads
 * gv.joystick and adds a Bullet to gv.bullets at a facing-dependent point of the last drawn
 * rectangle. The crash methods write xT and yT, which the matching move method then reads to place
 * the player, so each check must run right before its snap. Destroying the player hides it, queues
 * an explosion and calls gv.lose.
 */
package sprites;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import alvavik.Joystick;

import animations.Animation;

import ha.gapps.game.cricket_adventure.GameView;

import sounds.Sound;

import tiles.MapGame;

public class Player extends Sprite {

    /**
     * Movement runs at most once per 20 ms; lastMoveTime starts at zero, so the first update
     * always moves.
     */
    private long moveInterval, lastMoveTime;

    private Paint strokePaint;

    private float angle;
    /**
     * When false, draw skips the player; destroy clears it and play sets it.
     */
    private boolean status = true;

    /**
     * Attack points relative to the player position, as for facing right; attack(Enemy) mirrors
     * the x offset only when facing LEFT.
     */
    private float[][] attacks = {{24, -11}, {24, 11}};

    /**
     * Gates shoot; nothing in this class sets it back to true after a shot.
     */
    public boolean canshoot;
    private long tattack;

    /**
     * Screen rectangle from the last draw; shoot places bullets relative to it, so it holds zeros
     * until draw has run once.
     */
    private Rect dst;
    private float wDraw, hDraw;

    public float wCrash, hCrash;

    private Animation ani, left, right, up, down, rightup, leftup, leftdown, rightdown, die;

    private Sound sndShoot, sndLose;

    public Player(GameView gv) {
        super(gv);

        strokePaint = new Paint();
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);

        dst = new Rect();

        moveInterval = 20;

        canshoot = true;
        tattack = System.currentTimeMillis();

        wDraw = 51;
        hDraw = 53;

        // The tile-collision footprint is 8 by 8 around (x, y), far smaller than the 51 by 53
        // drawn frame.
        w = 8;
        h = 8;
        wCrash = 16;
        hCrash = 53;
        play();

        bm = gv.getBitmap("player.png");

        // Seventeen 51 by 53 frames sit side by side in player.png; frame i spans x from 51*i to
        // 51*(i+1).
        Rect[] recs = new Rect[] {
                new Rect(0, 0, 51, 53),
                new Rect(51, 0, 102, 53),
                new Rect(102, 0, 153, 53),
                new Rect(153, 0, 204, 53),
                new Rect(204, 0, 255, 53),
                new Rect(255, 0, 306, 53),
                new Rect(306, 0, 357, 53),
                new Rect(357, 0, 408, 53),
                new Rect(408, 0, 459, 53),
                new Rect(459, 0, 510, 53),
                new Rect(510, 0, 561, 53),
                new Rect(561, 0, 612, 53),
                new Rect(612, 0, 663, 53),
                new Rect(663, 0, 714, 53),
                new Rect(714, 0, 765, 53),
                new Rect(765, 0, 816, 53),
                new Rect(816, 0, 867, 53),
        };

        // Frame 0 is the single death frame; the remaining frames pair up, two per facing.
        die = new Animation( recs[0]);
        leftdown = new Animation( recs[1], recs[2]);
        down = new Animation( recs[3], recs[4]);
        leftup = new Animation( recs[5], recs[6]);
        up = new Animation( recs[7], recs[8]);
        right= new Animation( recs[9], recs[10]);
        left = new Animation( recs[11], recs[12]);
        rightup= new Animation( recs[13],recs[14]);
        rightdown = new Animation( recs[15], recs[16]);

        ani = up;
        move = Joystick.UP;


        sndShoot = gv.getSound("sounds/hurd.mp3");
        sndLose = gv.getSound("sounds/lose.mp3");
    }

    public void play() {
        status = true;
    }

    @Override
    public void draw(Canvas c) {
        if (!status) return;
        // Anchors (x, y) three quarters down the frame: x = 100, y = 200 gives left 74, right 125,
        // top 160, bottom 213 after truncation.
        dst.left = (int) (x - wDraw / 2);
        dst.right = (int) (x + wDraw / 2);
        dst.top = (int) (y - hDraw * 3 / 4);
        dst.bottom = (int) (y + hDraw / 4);
        c.drawBitmap(bm, ani.rec, dst, null);
    }

    @Override
    public void update() {
        if (System.currentTimeMillis() - lastMoveTime > moveInterval) {
            lastMoveTime = System.currentTimeMillis();

            // x is moved and resolved before y, so a diagonal step that hits a wall still moves
            // along the other axis.
            x += vx;

            if (vx > 0) {
                moveR();
            } else if (vx < 0) {
                moveL();
            }

            y += vy;
            if (vy > 0) {
                moveD();
            } else if (vy < 0) {
                moveU();
            }
            // Frames advance only while moving, so a stopped player keeps its current frame.
            if (vx != 0 || vy != 0)
                ani.update();
        }

        // Checked on every update, outside the movement throttle.
        if (gv.joystick.shoot) {
            shoot();
        }
    }

    private void shoot() {
        // Clearing the flag first means one press fires at most once, and a press while canshoot
        // is false is dropped.
        gv.joystick.shoot = false;
        if (canshoot) {
            sndShoot.start();
            canshoot = false;
            Bullet bullet = new Bullet(this);
            // Fallback for a facing not listed below: the top-left corner of the drawn frame.
            bullet.x = dst.left;
            bullet.y = dst.top;

            // Bullet spawn offset inside the frame depends on the facing direction
            switch (move) {

                case Joystick.LEFT:
                    bullet.x = dst.left + 0;
                    bullet.y = dst.top + 22;
                    break;
                case Joystick.RIGHT:
                    bullet.x = dst.left + 50;
                    bullet.y = dst.top + 20;
                    break;
                case Joystick.RIGHTDOWN:
                    bullet.x = dst.left + 50;
                    bullet.y = dst.top + 34;
                    break;
                case Joystick.RIGHTUP:
                    bullet.x = dst.left + 50;
                    bullet.y = dst.top + 12;
                    break;

                case Joystick.DOWN:
                    bullet.x = dst.left + 50;
                    bullet.y = dst.top + 40;
                    break;
                case Joystick.LEFTDOWN:
                    bullet.x = dst.left + 0;
                    bullet.y = dst.top + 36;
                    break;
                case Joystick.LEFTUP:
                    bullet.x = dst.left + 1;
                    bullet.y = dst.top + 14;
                    break;
                case Joystick.UP:
                    bullet.x = dst.left + 50;
                    bullet.y = dst.top + 12;
                    break;


            }
            bullet.shoot();
            gv.bullets.add(bullet);
        }
    }

    private void moveL() {
        // crashL leaves xT on the blocking column, and the player is placed one pixel inside the
        // next column: xT = 3 gives x = 4*32 + 4 + 1 = 133, left edge 129; at the map edge xT = -1
        // gives x = 5.
        if (crashL())
            x = (xT + 1) * MapGame.grid + w / 2 + 1;
    }

    private void moveR() {
        // Places the right edge one pixel left of blocking column xT: xT = 5 gives x = 160 - 4 - 1
        // = 155, right edge 159; past the right map edge xT = 32 gives x = 1019.
        if (crashR())
            x = xT * MapGame.grid - w / 2 - 1;
    }

    private void moveD() {
        // Same snap on y against the blocking row; below the map, yT = 32 gives y = 1019.
        if (crashD())
            y = yT * MapGame.grid - h / 2 - 1;
    }

    private void moveU() {
        // Places the top edge one pixel below blocking row yT; at the top edge yT = -1 gives y =
        // 5.
        if (crashU())
            y = (yT + 1) * MapGame.grid + h / 2 + 1;
    }

    // Returns true when the player is blocked on that side (map edge or solid tile)
    private boolean crashL() {
        // Samples the column under the left edge at two rows, one pixel below the top edge and at
        // the bottom edge; a bottom row beyond the map counts as open.
        xT = (int) ((x - w / 2) / MapGame.grid);
        if (x - w / 2 < 0) {
            xT = -1;
            return true;
        } else {
            yT = (int) ((y - h / 2 + 1) / MapGame.grid);
            if (gv.map.maps[xT][yT] != 0) return true;
            yT = (int) ((y + h / 2) / MapGame.grid);
            if (yT < MapGame.hT) {
                if (gv.map.maps[xT][yT] == 0) return false;
            } else {
                return false;
            }
        }
        return true;
    }

    private boolean crashR() {
        // At or past the right map edge the player counts as blocked, and xT stays out of range
        // for the snap in moveR.
        xT = (int) ((x + w / 2) / MapGame.grid);
        if (xT < MapGame.wT) {
            yT = (int) ((y - h / 2 + 1) / MapGame.grid);
            if (gv.map.maps[xT][yT] != 0) return true;
            yT = (int) ((y + h / 2) / MapGame.grid);
            if (yT < MapGame.hT) {
                if (gv.map.maps[xT][yT] == 0) return false;
            } else {
                return false;
            }
        }
        return true;
    }

    private boolean crashD() {
        // Tests both bottom corners; a row at or past hT counts as blocked.
        yT = (int) ((y + h / 2) / MapGame.grid);
        if (yT < MapGame.hT) {
            xT = (int) ((x - w / 2) / MapGame.grid);
            if (gv.map.maps[xT][yT] != 0) return true;
            xT = (int) ((x + w / 2) / MapGame.grid);
            if (gv.map.maps[xT][yT] == 0) return false;
        }
        return true;
    }

    private boolean crashU() {
        // Mirrors crashD on the top edge; y - h/2 below zero sets yT = -1 for the snap in moveU.
        yT = (int) ((y - h / 2) / MapGame.grid);
        if (y - h / 2 < 0) {
            yT = -1;
            return true;
        } else {
            xT = (int) ((x - w / 2) / MapGame.grid);
            if (gv.map.maps[xT][yT] != 0) return true;
            xT = (int) ((x + w / 2) / MapGame.grid);
            if (gv.map.maps[xT][yT] == 0) return false;
        }
        return true;
    }

    private boolean crashEnemy(Enemy e) {
        // Box overlap test on the w and h of both sprites; boxes that only touch still count as
        // overlapping.
        if (x - w / 2 > e.x + e.w / 2) return false;
        if (x + w / 2 < e.x - e.w / 2) return false;
        if (y - h / 2 > e.y + e.h / 2) return false;
        if (y + h / 2 < e.y - e.h / 2) return false;
        return true;
    }

    private void crashEnemies() {
        // Every overlapping enemy runs its attack and then destroys the player, so destroy runs
        // once per overlap.
        for (int i = 0; i < gv.enemies.size(); i++) {
            Enemy e = gv.enemies.get(i);
            if (crashEnemy(e)) {
                e.attack();
                destroy();
            }
        }
    }

    @Override
    public void destroy() {
        // Hides the player through status, shows the death frame as an explosion, then calls
        // gv.lose.
        sndLose.start();
        status = false;

        gv.explosions.add(new EnemyDestroy(this, die));
        gv.lose();
    }

    private void attack() {
        for (int i = 0; i < gv.enemies.size(); i++) {
            Enemy e = gv.enemies.get(i);
            // Each enemy hit by an attack point is destroyed, and the hit time is recorded in
            // tattack.
            if (attack(e)) {
                e.destroy();
                tattack = System.currentTimeMillis();
            }
        }
    }

    private boolean attack(Enemy e) {
        for (int i = 0; i < attacks.length; i++) {
            float dx = attacks[i][0];
            float dy = attacks[i][1];

            // Facing right at x = 100, y = 200 tests points (124, 189) and (124, 211); facing LEFT
            // tests (76, 189) and (76, 211). Other facings use the offsets unchanged.
            if (move == Joystick.LEFT) dx = -dx;
            if (x + dx < e.x - e.w / 2) continue;
            if (x + dx > e.x + e.w / 2) continue;
            if (y + dy < e.y - e.h / 2) continue;
            if (y + dy > e.y + e.h / 2) continue;
            return true;
        }
        return false;
    }

    // Picks the facing animation from the joystick angle in 22.5 degree sectors
    public void setAni(double angle) {
        // The cast truncates toward zero, so sector 0 spans -22.5 to 22.5 degrees. 45 degrees
        // gives a = 2, RIGHTDOWN; -100 degrees gives -4.44, truncated to -4, UP; 180 gives 8,
        // LEFT. Positive sectors map to downward facings, and a value that matches no case leaves
        // ani and move unchanged.
        int a = (int) (Math.toDegrees(angle) / 22.5);
        switch (a) {
            case 0:
                ani = right;
                move = Joystick.RIGHT;
                break;
            case 8:
            case 7:
            case -7:
                ani = left;
                move = Joystick.LEFT;
                break;
            case 3:
            case 4:
                ani = down;
                move = Joystick.DOWN;
                break;
            case -3:
            case -4:
                ani = up;
                move = Joystick.UP;
                break;

            case 5:
            case 6:
                ani = leftdown;
                move = Joystick.LEFTDOWN;
                break;
            case -5:
            case -6:
                ani = leftup;
                move = Joystick.LEFTUP;
                break;
            case -1:
            case -2:
                ani = rightup;
                move = Joystick.RIGHTUP;
                break;
            case 1:
            case 2:
                ani = rightdown;
                move = Joystick.RIGHTDOWN;
                break;

        }
        // vxc and vyc keep the last nonzero velocity, so a stopped player still holds its last
        // direction.
        if (vx != 0 || vy != 0) {
            vxc = vx;
            vyc = vy;
        }
    }
}
