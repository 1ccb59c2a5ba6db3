/*
 * The game's surface view. It owns the map, the player, the enemy, bullet and explosion lists, the
 * joystick and the three overlay screens, and a byte status picks which of them update, draw and
 * receive touches. GameThread calls update and doDraw on its own thread; touch and sensor events
 * and the win, lose and play calls change state from outside that thread. Drawing uses a logical
 * coordinate space scaled by RATE, and the world is shifted so the player stays at a fixed point.
 * surfaceCreated starts a loop thread and surfaceDestroyed stops it.
 */
package ha.gapps.game.cricket_adventure;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import cores.CoreGameView;

import java.util.ArrayList;
import java.util.List;

import alvavik.Joystick;

import screens.LoseScreen;
import screens.TopScreen;
import screens.WinScreen;

import sprites.Bullet;
import sprites.Enemy;
import sprites.Explosion;
import sprites.GameInformation;
import sprites.Player;

import tiles.MapGame;

public class GameView extends CoreGameView implements SurfaceHolder.Callback,
		SensorEventListener {
	/**
	 * Factor that maps the logical 320-unit height to real pixels; setFullScreen sets it.
	 */
	public static float RATE = 1;

	private GameThread mThread = new GameThread(this);

	public static int width;

	public static int height;

	public static Context CTX;

	public static int Orien;

	/**
	 * Status values are 100 for the top screen, 0 for playing, 1 for won and -1 for lost. The 99
	 * set by showLevelScreen matches no case, so in that state nothing updates, draws or handles
	 * touch.
	 */
	private byte status = 0;

	Paint pa = new Paint();

	Paint paScore = new Paint();

	GameActivity ga;

	public GameApp app;

	public Player player;

	public List<Enemy> enemies = new ArrayList<Enemy>();

	public List<Explosion> explosions = new ArrayList<Explosion>();

	/**
	 * Latest accelerometer x, y and z values, overwritten on every sensor event.
	 */
	public float[] sensorvalues = new float[3];

	public GameInformation gInf;

	public MapGame map;

	public Joystick joystick;

	public TopScreen topScreen;

	public WinScreen winScreen;

	public LoseScreen loseScreen;

	public List<Bullet> bullets = new ArrayList<Bullet>();

	public GameView(GameActivity ga) {
		super(ga);
		this.ga = ga;

		setFullScreen();
		// All screen coordinate element are in 320x480 screen
		pa.setStyle(Paint.Style.STROKE);
		setKeepScreenOn(true);
		CTX = getContext();
		width = ga.getWindowManager().getDefaultDisplay().getWidth();
		getHolder().addCallback(this);

		// check orientation to adapt
		Orien = ga.getWindowManager().getDefaultDisplay().getOrientation();
		app = (GameApp) ga.getApplicationContext();

		// listener orientation
		registerSensorListener(ga);

		player = new Player(this);
		joystick = new Joystick(this);
		gInf = new GameInformation(this);
		map = new MapGame(this);
		// The map file follows the saved level; for example, level 3 loads maps/map3.txt.
		map.load("maps/map" + app.level + ".txt");
		topScreen = new TopScreen(this);
		winScreen = new WinScreen(this);
		loseScreen = new LoseScreen(this);
	}

	private int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	private void setFullScreen() {
		width = ga.getWindowManager().getDefaultDisplay().getWidth();
		height = ga.getWindowManager().getDefaultDisplay().getHeight();
		// For example, a display 720 pixels high gives RATE 720/320 = 2.25.
		RATE = height / 320f;
	}

	private void registerSensorListener(GameActivity ga) {
		// register orientation
		SensorManager manager = (SensorManager) ga
				.getSystemService(Context.SENSOR_SERVICE);
		// With no accelerometer, no listener is registered and sensorvalues stays all zeros.
		if (manager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() > 0) {
			Sensor accelerometer = manager.getSensorList(
					Sensor.TYPE_ACCELEROMETER).get(0);
			manager.registerListener(this, accelerometer,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void update() {
		switch (status) {
		case 100:
			topScreen.update();
			break;
		case 0:
			map.update();
			player.update();
			// size() is read again on each pass, so any element appended during an update is also
			// updated in the same pass.
			for (int i = 0; i < enemies.size(); i++)
				enemies.get(i).update();
			for (int i = 0; i < bullets.size(); i++)
				bullets.get(i).update();
			for (int i = 0; i < explosions.size(); i++)
				explosions.get(i).update();
			break;
		case 1:
			winScreen.update();
			break;
		case -1:
			loseScreen.update();
			break;
		}
	}

	private void drawgame(Canvas c) {
		c.drawColor(0xff000000);
		c.save();
		// Shifting by (240 - x, 160 - y) keeps the player at logical point (240,160), the centre
		// of a 480x320 view. For example, a player at (1000,500) shifts the world by (-760,-340).
		c.translate(240 - player.x, 160 - player.y);
		map.draw(c);
		player.draw(c);
		for (int i = 0; i < enemies.size(); i++)
			enemies.get(i).draw(c);
		for (int i = 0; i < bullets.size(); i++)
			bullets.get(i).draw(c);
		for (int i = 0; i < explosions.size(); i++)
			explosions.get(i).draw(c);
		// restore removes the camera shift, so gInf draws in fixed screen coordinates.
		c.restore();
		gInf.draw(c);

	}

	public void doDraw(Canvas c) {
		// Scaling first lets every later draw call use logical coordinates.
		c.scale(RATE, RATE);
		switch (status) {
		case 100:
			topScreen.draw(c);
			break;
		case 0:
			drawgame(c);
			joystick.draw(c);
			break;
		case 1:
			// The win and lose screens draw over the game scene, which is still drawn but no
			// longer updated in these states.
			drawgame(c);
			winScreen.draw(c);
			break;
		case -1:
			drawgame(c);
			loseScreen.draw(c);
			break;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!mThread.isAlive()) {
			// A Thread that has finished cannot be started again, so each surface creation builds
			// a new GameThread.
			mThread = new GameThread(this);
			mThread.setRunning(true);
			mThread.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mThread.isAlive()) {
			// This only clears the flag; the loop exits after its current pass, and this method
			// does not wait for it.
			mThread.setRunning(false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (status) {
		case 100:
			topScreen.onTouch(e);
			break;
		case 0:
			joystick.touch(e);
			break;
		case 1:
			winScreen.onTouch(e);
			break;
		case -1:
			loseScreen.onTouch(e);
			break;
		}
		// Returning true takes every touch, so the later move and up events of the same gesture
		// keep arriving.
		return true;
	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {
	}

	@Override
	public void onSensorChanged(SensorEvent e) {
		System.arraycopy(e.values, 0, sensorvalues, 0, 3);
	}

	/**
	 * Level advances and unlock keeps the higher of it and what was already open; both are saved
	 * immediately, so the next play() loads the following map.
	 */
	public void win() {
		// Sets the won state and moves to the next level. unlock_level keeps the higher of its old
		// value and the new level, for example 5 stays 5 after winning level 3. Both values are
		// saved at once.
		status = 1;
		app.level++;
		app.unlock_level = Math.max(app.unlock_level, app.level);
		app.save();
	}

	public void lose() {
		status = -1;

	}

	public void showLevelScreen() {
		status = 99;
	}

	public void play() {
		// Resets the per-round counter, clears all sprite lists, reloads the map for the current
		// level and then resets the player.
		app.n = 0;
		status = 0;
		bullets.clear();
		explosions.clear();
		enemies.clear();
		map.load("maps/map" + app.level + ".txt");
		player.play();
	}

	public void showTopScreen() {
		status = 100;
	}

	public int getStatus() {
		return status;
	}

}
