/*
 * Holds the player's progress and session counters for the whole application. load fills the
 * fields from a private preference file, and save writes them back. load must run before save,
 * because save edits through the preference handle that load obtains.
 */
package ha.gapps.game.cricket_adventure;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class GameApp extends Application {
    public static boolean map_editor = false;

    private SharedPreferences prefs  = null;

    public int              level;

    public int              unlock_level;

    public int              score;

    /**
     * n and start are kept only in memory; save and load do not touch them.
     */
    public int             n;

    public int             playnum;

    public long            start;

    public boolean         first     = true;

    public void save() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("unlock_level", unlock_level);
        editor.putInt("level", level);
        editor.putInt("score", score);
        editor.putBoolean("first", first);
        editor.putInt("playnum", playnum);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    public void load() {
        prefs = getSharedPreferences("matrix.world.pacman", Context.MODE_PRIVATE);
        // On a first run, level and unlock_level default to 1, score and playnum to 0, and first
        // to true.
        unlock_level = prefs.getInt("unlock_level", 1);
        level = prefs.getInt("level", 1);
        score = prefs.getInt("score", 0);
        first = prefs.getBoolean("first", true);
        playnum = prefs.getInt("playnum", 0);
    }
}
