package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own text-size setting. Level 0 follows the system font scale; levels 1..5 are the
 * app's sizes (2 is the standard size, 3..5 are 1.1, 1.2 and 1.3 times it).
 */
public class ScaleHelper {
    private static final String PREFS = "app_scale";
    private static final String KEY_LEVEL = "scale_level";
    private static final float[] LEVEL_SCALES = {1.0f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f};

    private static volatile ScaleHelper sInstance;

    private ScaleHelper() {
    }

    public static ScaleHelper getInstance() {
        if (sInstance == null) {
            synchronized (ScaleHelper.class) {
                if (sInstance == null) {
                    sInstance = new ScaleHelper();
                }
            }
        }
        return sInstance;
    }

    /** The stored level, read on every call so a change in the settings shows at once. */
    public int getScaleLevel() {
        if (AppContext.context == null) {
            return 0;
        }
        SharedPreferences prefs = AppContext.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int level = prefs.getInt(KEY_LEVEL, 0);
        return level >= 0 && level < LEVEL_SCALES.length ? level : 0;
    }

    /** The text size level; the same stored level. */
    public int getFontSizeLevel() {
        return getScaleLevel();
    }

    /** The size factor of the current level; level 0 takes the system font scale. */
    public float getScale() {
        int level = getScaleLevel();
        return level == 0 ? getFontScale() : LEVEL_SCALES[level];
    }

    /** The system font scale (1.0 when unknown). */
    public static float getFontScale() {
        if (AppContext.context == null) {
            return 1.0f;
        }
        return AppContext.context.getResources().getConfiguration().fontScale;
    }
}
