package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * The select list's shared pieces: what a list page tells ServerSearchHelper of its state.
 */
public class SelectListHelper {

    public interface CommonSelectProvider {
        boolean isSelectMode();

        boolean isSearchMode();

        int getSelectType();

        @NotNull
        String getSearchKey();
    }
}
