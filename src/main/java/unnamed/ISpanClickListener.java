package unnamed;

import android.content.Intent;

/**
 * Receives the taps on the link spans of a text: a url, or an intent carried by the span. Returns
 * true when the tap is taken.
 */
public interface ISpanClickListener {
    boolean onUrlClick(String url);

    boolean onIntentClick(Intent intent, String intentSpanName);
}
