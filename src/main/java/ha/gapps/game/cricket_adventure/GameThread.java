/*
 * Runs the game loop on its own thread. Each pass asks the GameView to update, then locks the
 * surface canvas, draws into it and posts it. There is no pause between passes, and the loop
 * repeats until setRunning(false) is called.
 */
package ha.gapps.game.cricket_adventure;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class GameThread extends Thread {
    static final long FPS = 30;

    private GameView  mySurfaceView;

    private boolean   running   = false;

    private SurfaceHolder mHolder;

    public GameThread(GameView mySurfaceView) {
        this.mySurfaceView = mySurfaceView;
        this.mHolder = mySurfaceView.getHolder();
    }

    public void setRunning(boolean run) {
        running = run;
    }

    @Override
    public void run() {
        while (running) {
            Canvas c = null;
            mySurfaceView.update();
            try {
                // lockCanvas can return null, for example when the surface is not ready; drawing
                // and posting are then skipped. The finally block posts the canvas even if doDraw
                // throws.
                c = mHolder.lockCanvas();
                synchronized (mHolder) {
                    if (c != null)
                        mySurfaceView.doDraw(c);
                }
            } finally {
                if (c != null)
                    mHolder.unlockCanvasAndPost(c);
            }
        }
    }
}
