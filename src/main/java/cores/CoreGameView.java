/*
 * Loads image and sound assets for the game surface on first request, by asset filename, and hands
 * back the same object on later requests. Every Sound made here shares one SoundPool. When an
 * asset cannot be opened, the stack trace is printed, null is returned and nothing is cached, so
 * the next call tries again.
 */
package cores;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.SurfaceView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import sounds.Sound;

/**
 * Base surface for the game screen. Assets are decoded once and kept by name, since sprites and
 * map tiles ask for the same ones again and again.
 */
public class CoreGameView extends SurfaceView {

    private Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

    private Map<String, Sound> sounds = new HashMap<String, Sound>();

    /**
     * Up to 8 sounds can play at once on the music stream.
     */
    private SoundPool soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);

    public CoreGameView(Context ctx) {
        super(ctx);
    }

    public Bitmap getBitmap(String filename) {
        Bitmap b = bitmaps.get(filename);
        if (b == null) {
            // Try-with-resources closes the asset stream once decoding ends, whether or not it
            // succeeds.
            try (BufferedInputStream buf = new BufferedInputStream(getContext().getAssets().open(filename))) {
                b = BitmapFactory.decodeStream(buf);
                bitmaps.put(filename, b);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return b;
    }

    public Sound getSound(String filename) {
        Sound s = sounds.get(filename);
        if (s == null) {
            // Each Sound gets this view's pool and its own load id.
            try (AssetFileDescriptor afd = getContext().getAssets().openFd(filename)) {
                s = new Sound(soundPool, afd);
                sounds.put(filename, s);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return s;
    }
}
