package ha.gapps.game.cricket_adventure;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
