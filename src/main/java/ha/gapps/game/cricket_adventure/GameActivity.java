package ha.gapps.game.cricket_adventure;

import android.os.Bundle;
import android.view.WindowManager;

import cores.CoreGameActivity;

/**
 * Plays app.level; CoreGameActivity hides the title and routes volume keys to music. The level
 * opens on the START screen, and a touch starts play.
 */
public class GameActivity extends CoreGameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        GameView gv = new GameView(this);
        setContentView(gv);
        gv.showTopScreen();
    }
}
