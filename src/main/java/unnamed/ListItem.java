package unnamed;

/**
 * A row of a list adapter: the object the row shows and the tag handed back to the row's listener.
 */
public class ListItem<T> {
    private final T mData;
    private final Object mTag;

    public ListItem(T data, Object tag) {
        this.mData = data;
        this.mTag = tag;
    }

    public T getData() {
        return mData;
    }

    public Object getTag() {
        return mTag;
    }
}
