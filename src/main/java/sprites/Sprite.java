/*
 * Base sprite that holds the position, size, velocity, tile coordinates, facing and bitmap used by
 * subclasses; the default draw centres the bitmap on (x, y), and update and destroy do nothing
 * until overridden.
 */
package sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import ha.gapps.game.cricket_adventure.GameView;

public class Sprite {

    public Paint pa;

    protected GameView gv;

    public float x, y, w, h, vx, vy, vxc, vyc;

    public int xT, yT;

    public int wT, hT;

    protected int move;

    protected long dtu;

    protected long tu;

    //anh
    protected Bitmap bm;

    public Sprite(GameView gv) {
        pa = new Paint();
        this.gv = gv;
    }

    public void draw(Canvas c) {
        c.drawBitmap(bm, x - bm.getWidth() / 2, y - bm.getHeight() / 2, null );
    }

    public void update() {
    }

    public void destroy() {
    }

}
