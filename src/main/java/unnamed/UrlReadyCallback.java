package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Gets the URL a link was resolved to, ready to be opened.
 */
public interface UrlReadyCallback {
    void onReady(@NotNull String url);
}
