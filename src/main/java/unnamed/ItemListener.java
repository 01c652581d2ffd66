package unnamed;

/**
 * Told of taps and long presses on the rows of FileListAdapter.
 */
public interface ItemListener {
    void onClick(ListItem<?> item, int position);

    void onLongClick(ListItem<?> item, int position);
}
