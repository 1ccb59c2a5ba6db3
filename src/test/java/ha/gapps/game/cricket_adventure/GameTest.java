/*
 * Opens levels through the title screen, the picker and GameActivity, then drives GameView by
 * hand: touches go straight to onTouchEvent, update() is called on the player, bullets and
 * enemies, and doDraw paints onto an off-screen canvas. Tests sleep between manual updates so time
 * passes between steps as it would in the running loop. Assertions read status 0 as play, 1 as a
 * win and -1 as a loss. Map cells are 32 units square, which the wall, edge and bullet stop points
 * below follow from.
 */
package ha.gapps.game.cricket_adventure;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import sprites.Bullet;
import sprites.BulletEnemy;
import sprites.Enemy;

/**
 * A level as it is played: GameView reached through the GameActivity that the level picker opens.
 * The player of map1 starts at (112, 112) and its one enemy lies out of his reach.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

    private GameApp app;

    private GameView gv;

    private final Canvas screen = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888));

    /** Opens a level as a user does: the title screen, then the level's cell in the picker. */
    private void open(int level, int unlocked) {
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        app = (GameApp) top.getApplication();
        app.unlock_level = unlocked;
        LevelActivity picker = Robolectric.buildActivity(LevelActivity.class).setup().get();
        View grid = ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Centre of a level's cell with six 80-unit cells to a row: level 9 gives x = 2*80+40 =
        // 200 and y = 1*80+40 = 120.
        grid.dispatchTouchEvent(touch(ACTION_DOWN, (level - 1) % 6 * 80 + 40, (level - 1) / 6 * 80 + 40));
        GameActivity game = Robolectric.buildActivity(GameActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        gv = (GameView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        // This touch leaves the opening screen, so each test starts in play with status 0.
        gv.onTouchEvent(touch(ACTION_DOWN, 10, 10));
    }

    /** Level 1 in play with no walls and no enemies; the player's frame drawn once. */
    private void openEmptyMap() {
        open(1, 1);
        for (int[] column : gv.map.maps)
            Arrays.fill(column, 0);
        gv.enemies.clear();
        gv.doDraw(screen);
    }

    private static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    private static void pause(long ms) throws InterruptedException {
        Thread.sleep(ms);
    }

    @Test
    public void levelLoadsItsMapAndStartsOnATouch() {
        open(1, 1);
        assertEquals(0, gv.getStatus());
        gv.showTopScreen();
        // Status changes on separate up and down touches, so one tap makes two transitions.
        gv.onTouchEvent(touch(ACTION_UP, 10, 10));
        assertEquals(100, gv.getStatus());
        gv.onTouchEvent(touch(ACTION_DOWN, 400, 300));
        assertEquals(0, gv.getStatus());

        assertEquals(112, gv.player.x, 0);
        assertEquals(112, gv.player.y, 0);
        assertEquals(1, gv.enemies.size());
        assertEquals(1, app.n);
        // With 32-unit cells the player at (112, 112) stands in cell (3, 3), which is open, while
        // corner cell (0, 0) is wall.
        assertEquals(1, gv.map.get(0, 0));
        assertEquals(0, gv.map.get(3, 3));
        Bitmap drawn = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
        gv.doDraw(new Canvas(drawn));
        // map cell (2, 0), the top wall, lies at (200, 60) on a screen centred on the player
        assertEquals(0xe0, Color.red(drawn.getPixel(200, 60)), 8);
        assertEquals(0xc8, Color.green(drawn.getPixel(200, 60)), 8);
    }

    @Test
    public void touchLeftMovesPlayerTowardIt() throws Exception {
        open(1, 1);
        // The touch is left of 240 and straight above the move pad centre x = 64, so the angle is
        // straight up and Joystick.move sets vx 0, vy -2 whatever the distance.
        gv.onTouchEvent(touch(ACTION_DOWN, 64, 100));
        assertEquals(0, gv.player.vx, 1e-6);
        assertEquals(-2, gv.player.vy, 1e-6);
        pause(25);
        // One update applies vy once: 112 - 2 = 110.
        gv.update();
        assertEquals(110, gv.player.y, 1e-6);
        gv.onTouchEvent(touch(ACTION_UP, 64, 100));
        assertEquals(0, gv.player.vy, 0);
    }

    @Test
    public void touchRightShootsABulletThatKillsTheEnemy() throws Exception {
        open(1, 1);
        Enemy enemy = gv.enemies.get(0);
        // Moves the enemy 60 units right of the player on his row, into the path of a rightward
        // shot.
        enemy.x = 172;
        enemy.y = 112;
        // This touch is level with the pad centre and right of it, so the player faces angle 0,
        // rightward; the release stops him again.
        gv.onTouchEvent(touch(ACTION_DOWN, 150, 256));
        gv.onTouchEvent(touch(ACTION_UP, 150, 256));
        gv.doDraw(screen);
        // x 400 is past 240, so the touch sets joystick.shoot and the next player.update fires.
        gv.onTouchEvent(touch(ACTION_DOWN, 400, 100));
        gv.player.update();
        assertEquals(1, gv.bullets.size());
        // canshoot stays false until that bullet ends; the kill below restores it.
        assertFalse(gv.player.canshoot);
        Bullet bullet = gv.bullets.get(0);
        // Bounded to 10 steps so a miss fails the assertions instead of looping; the loop ends
        // once the bullet leaves gv.bullets.
        for (int i = 0; i < 10 && gv.bullets.contains(bullet); i++) {
            pause(2);
            bullet.update();
        }
        assertTrue(gv.enemies.isEmpty());
        // app.n follows the enemies left: 1 at the start of map1, 0 after the kill.
        assertEquals(0, app.n);
        assertTrue(gv.player.canshoot);
    }

    @Test
    public void winningUnlocksAndSavesThenPlaysNextMap() {
        open(1, 1);
        // Destroying the only enemy wins at once, and load() shows the win already saved with
        // level 2 unlocked and chosen.
        gv.enemies.get(0).destroy();
        assertEquals(1, gv.getStatus());
        app.load();
        assertEquals(2, app.unlock_level);
        assertEquals(2, app.level);
        // An off-centre touch leaves the win screen; only the centre (240, 160) starts the next
        // map, which has two enemies.
        gv.onTouchEvent(touch(ACTION_DOWN, 100, 160));
        assertEquals(1, gv.getStatus());
        gv.onTouchEvent(touch(ACTION_DOWN, 240, 160));
        assertEquals(0, gv.getStatus());
        assertEquals(2, gv.enemies.size());
    }

    @Test
    public void winningAReplayedLevelKeepsLaterLevelsOpen() {
        // With 5 unlocked, winning level 1 advances level to 2 but leaves unlock_level at 5
        // instead of lowering it.
        open(1, 5);
        gv.enemies.get(0).destroy();
        assertEquals(5, app.unlock_level);
        assertEquals(2, app.level);
    }

    @Test
    public void enemyContactOrShotLosesAndCentreTapReplaysClean() {
        open(1, 1);
        Enemy enemy = gv.enemies.get(0);
        // Placing the enemy on the player and stepping it once is contact, which loses.
        enemy.x = gv.player.x;
        enemy.y = gv.player.y;
        enemy.update();
        assertEquals(-1, gv.getStatus());
        // A leftover bullet shows that the replay empties the list.
        gv.bullets.add(new Bullet(gv.player));
        // (240, 300) is not the centre, so the loss screen stays.
        gv.onTouchEvent(touch(ACTION_DOWN, 240, 300));
        assertEquals(-1, gv.getStatus());
        gv.onTouchEvent(touch(ACTION_DOWN, 240, 160));
        assertEquals(0, gv.getStatus());
        assertEquals(1, app.level);
        assertEquals(1, gv.enemies.size());
        assertEquals(1, app.n);
        assertTrue(gv.bullets.isEmpty());
        assertTrue(gv.explosions.isEmpty());

        // An enemy shot stepped onto the player loses as well.
        BulletEnemy shot = new BulletEnemy(gv.enemies.get(0));
        shot.x = gv.player.x;
        shot.y = gv.player.y;
        shot.update();
        assertEquals(-1, gv.getStatus());
    }

    @Test
    public void enemyNearThePlayerActsAndShootsOneFarAwayWaits() throws Exception {
        openEmptyMap();
        Enemy near = new Enemy(gv), far = new Enemy(gv);
        // Both enemies share the player's row, 100 and 400 units to his right; over at most 300
        // steps of 45 ms, about 13.5 s, the near one must move and fire while the far one never
        // moves.
        near.x = 212;
        near.y = far.y = 112;
        far.x = 512;
        boolean shot = false;
        for (int i = 0; i < 300 && !shot; i++) {
            pause(45);
            near.update();
            far.update();
            shot = !gv.bullets.isEmpty() && gv.bullets.get(0) instanceof BulletEnemy;
        }
        assertTrue(shot);
        assertTrue(near.x != 212 || near.y != 112);
        assertEquals(512, far.x, 0);
    }

    @Test
    public void gameLoopRunsWhileTheSurfaceLasts() throws Exception {
        openEmptyMap();
        gv.player.vx = 2;
        // Calling surfaceCreated directly starts the loop that moves the player; after
        // surfaceDestroyed, x must not change over a further 100 ms.
        gv.surfaceCreated(gv.getHolder());
        for (int i = 0; i < 100 && gv.player.x == 112; i++)
            pause(20);
        assertTrue(gv.player.x > 112);
        gv.surfaceDestroyed(gv.getHolder());
        // The first pause lets a step already running finish before the resting x is read.
        pause(100);
        float stopped = gv.player.x;
        pause(100);
        assertEquals(stopped, gv.player.x, 0);
    }

    @Test
    public void wallsAndMapEdgesStopOneAxisWhileTheOtherMoves() throws Exception {
        openEmptyMap();
        // A wall column at map x 5 spans units 160 to 191; moving diagonally, the player halts at
        // x 155, 5 short of it, while y keeps growing.
        for (int y = 0; y < 32; y++)
            gv.map.setMap(5, y, 2);
        gv.player.vx = 2;
        gv.player.vy = 2;
        for (int i = 0; i < 30; i++) {
            pause(25);
            gv.player.update();
        }
        assertEquals(155, gv.player.x, 0);
        assertTrue(gv.player.y > 150);

        // From 20, steps of -2 toward the top-left corner would pass below zero, but both axes
        // stop at 5 at the map edge.
        gv.player.x = gv.player.y = 20;
        gv.player.vx = gv.player.vy = -2;
        for (int i = 0; i < 15; i++) {
            pause(25);
            gv.player.update();
        }
        assertEquals(5, gv.player.x, 0);
        assertEquals(5, gv.player.y, 0);

        // an enemy walled in on all sides stays in its cell whatever way it goes
        for (int x = 9; x <= 11; x++)
            for (int y = 9; y <= 11; y++)
                if (x != 10 || y != 10)
                    gv.map.setMap(x, y, 2);
        Enemy enemy = new Enemy(gv);
        // 336 is the centre of cell 10, units 320 to 351, and the bounds 323 to 348 keep the enemy
        // inside it; the player 100 units away is as near as the enemy that acts in the test
        // above.
        enemy.x = enemy.y = 336;
        gv.player.x = 436;
        gv.player.y = 336;
        for (int i = 0; i < 30; i++) {
            pause(45);
            enemy.update();
            assertTrue(enemy.x > 323 && enemy.x < 348 && enemy.y > 323 && enemy.y < 348);
        }
        assertTrue(enemy.x != 336 || enemy.y != 336);
    }

    @Test
    public void facingPicksBulletDirectionAndStartPoint() {
        openEmptyMap();
        // the player's frame is drawn from (86, 72)
        double[] degrees = {0, 45, 90, 135, 180, -135, -90, -45};
        float[][] expected = {{8, 0, 136, 92}, {8, 8, 136, 106}, {0, 8, 136, 112}, {-8, 8, 86, 108},
                {-8, 0, 86, 94}, {-8, -8, 87, 86}, {0, -8, 136, 84}, {8, -8, 136, 84}};
        for (int i = 0; i < degrees.length; i++) {
            gv.player.setAni(Math.toRadians(degrees[i]));
            // Both flags are set again on each pass because firing clears canshoot.
            gv.player.canshoot = true;
            gv.joystick.shoot = true;
            gv.player.update();
            Bullet bullet = gv.bullets.get(gv.bullets.size() - 1);
            assertArrayEquals("at " + degrees[i], expected[i], new float[] {bullet.vx, bullet.vy, bullet.x, bullet.y}, 0);
        }
    }

    /** Fires a bullet rightward from (x, 112) and returns where it stopped. */
    private float fly(float x) throws InterruptedException {
        gv.player.setAni(0);
        Bullet bullet = new Bullet(gv.player);
        bullet.x = x;
        bullet.y = 112;
        bullet.shoot();
        gv.bullets.add(bullet);
        // Bounded to 20 steps; the assertion after the loop fails if the bullet never ends.
        for (int i = 0; i < 20 && gv.bullets.contains(bullet); i++) {
            pause(2);
            bullet.update();
        }
        assertFalse(gv.bullets.contains(bullet));
        return bullet.x;
    }

    @Test
    public void bulletsStopAtWallsAndLeaveTiles11And12OnlyFromInside() throws Exception {
        openEmptyMap();
        // Tile 11 in cell (4, 3) spans x 128 to 159 and wall 2 in cell (8, 3) spans 256 to 287;
        // with steps of 8, the shot from 100 stops at 132 on entering tile 11, the one from 130
        // starts inside it and flies on to 258 in the wall, and the one from 260 ends after one
        // step at 268.
        gv.map.setMap(4, 3, 11);
        gv.map.setMap(8, 3, 2);
        gv.player.canshoot = false;
        assertEquals(132, fly(100), 0);
        // The stop restores canshoot and leaves one explosion.
        assertTrue(gv.player.canshoot);
        assertEquals(1, gv.explosions.size());
        assertEquals(258, fly(130), 0);
        assertEquals(268, fly(260), 0);

        // an enemy shot ending in a wall leaves the player's shot pending
        gv.player.canshoot = false;
        BulletEnemy shot = new BulletEnemy(gv.player);
        shot.x = 258;
        shot.y = 112;
        shot.update();
        assertFalse(gv.player.canshoot);
        // a shot ending on its 18th step ends there once; one shot kills one of three enemies
        gv.map.maps[4][3] = 0;
        gv.map.maps[8][3] = 0;
        for (int i = 0; i < 3; i++)
            gv.map.setMap(9, 3, 0x8D);
        gv.enemies.get(0).x = 250;
        gv.explosions.clear();
        // From 100, 18 steps of 8 end at 244, short of the enemy at 250, so all three enemies
        // remain and only the shot's own explosion is added.
        assertEquals(244, fly(100), 0);
        assertEquals(3, gv.enemies.size());
        assertEquals(1, gv.explosions.size());
        gv.enemies.get(0).x = 304;
        // From 290 one step to 298 reaches the enemy at 304, removing it and adding two
        // explosions.
        assertEquals(298, fly(290), 0);
        assertEquals(2, gv.enemies.size());
        assertEquals(3, gv.explosions.size());
    }
}
