/*
 * Cycles through a fixed set of source rectangles, moving the public rec to the next one each time
 * more than frameDelay milliseconds have passed and wrapping back to the first.
 */
package animations;

import android.graphics.Rect;

public class Animation {
    public Rect    rec;
    protected int    iframe;
    private long     lastFrameTime;
    private long     frameDelay = 200;
    private Rect[]   recs;

    /**
     * Needs at least one rectangle, because the first one becomes the starting frame.
     */
    public Animation(Rect... recs) {
        this.recs = recs;
        rec = recs[0];
    }

    public void update() {
        if (System.currentTimeMillis() - lastFrameTime > frameDelay) {
            lastFrameTime = System.currentTimeMillis();
            iframe++;
            if (iframe >= recs.length)
                iframe = 0;
            rec = recs[iframe];
        }
    }
}
