/*
 * Carries a loaded typeface with its callback, so the callback can run later as a Runnable, for
 * example when posted to a handler.
 */
package unnamed;

import android.graphics.Typeface;

class TypefaceRunnable implements Runnable {
    final TypefaceLoader.TypefaceCallback callback;
    final Typeface typeface;

    TypefaceRunnable(TypefaceLoader.TypefaceCallback callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        this.callback.onTypefaceLoaded(this.typeface);
    }
}
