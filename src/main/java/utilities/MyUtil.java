package utilities;

import android.view.View;
import android.view.ViewGroup;

/**
 * Places views given in the 480x320 design space on the real screen.
 */
public class MyUtil {

    public static int WIDTHSCREEN;

    public static int HEIGHTSCREEN;

    /**
     * Sizes the view w by h and sets its margins, x scaled by WIDTHSCREEN/480 and y by
     * HEIGHTSCREEN/320. The parent's layout params must take margins.
     */
    public static void resize(View v, float w, float h, float left, float top, float right, float bottom) {
        float xr = WIDTHSCREEN / 480f;
        float yr = HEIGHTSCREEN / 320f;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        lp.width = (int) (w * xr);
        lp.height = (int) (h * yr);
        lp.setMargins((int) (left * xr), (int) (top * yr), (int) (right * xr), (int) (bottom * yr));
        v.setLayoutParams(lp);
    }
}
