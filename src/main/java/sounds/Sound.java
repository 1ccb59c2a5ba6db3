package sounds;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

/**
 * One short sound loaded into a shared SoundPool; start() plays it again on each call.
 */
public class Sound {

    private SoundPool pool;

    private int id;

    public Sound(SoundPool pool, AssetFileDescriptor afd) {
        this.pool = pool;
        id = pool.load(afd, 1);
    }

    public void start() {
        pool.play(id, 1f, 1f, 0, 0, 1f);
    }
}
