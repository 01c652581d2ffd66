package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter that splits getView in two: newView makes a row when the recycled one can't be
 * used (isNeedsNewView), bindView fills it for the position.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    protected Context mContext;

    public BaseListAdapter(Context context) {
        this.mContext = context;
    }

    protected abstract View newView(int position, ViewGroup parent, int type);

    protected abstract void bindView(View view, int position, int type);

    /** A row is made anew when there is none to reuse. */
    public boolean isNeedsNewView(int position, View convertView, int viewType) {
        return convertView == null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view = isNeedsNewView(position, convertView, type) ? newView(position, parent, type) : convertView;
        bindView(view, position, type);
        return view;
    }
}
