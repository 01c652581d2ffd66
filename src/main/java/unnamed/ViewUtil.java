package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

/**
 * Small view helpers; every one ignores a null view.
 */
public class ViewUtil {
    private ViewUtil() {
    }

    /** VISIBLE or GONE; returns whether the view is there and now shown. */
    public static boolean setVisible(View view, boolean visible) {
        if (view == null) {
            return false;
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return visible;
    }

    public static void show(View view) {
        setVisible(view, true);
    }

    /** VISIBLE (the same as show). */
    public static void showView(View view) {
        show(view);
    }

    /** The view of that id under parent; null when parent is null or has none. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        return parent == null ? null : (T) parent.findViewById(id);
    }

    public static void hide(View view) {
        setVisible(view, false);
    }

    /** GONE (the same as hide). */
    public static void setGone(View view) {
        hide(view);
    }

    /** VISIBLE (the same as show). */
    public static void setVisible(View view) {
        show(view);
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Whether the view is there and VISIBLE. */
    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void setActivatedState(View view, boolean activated) {
        if (view != null) {
            view.setActivated(activated);
        }
    }

    /**
     * The view a stub of the parent turns into: the first call inflates the stub (the inflated
     * view takes inflatedId), later calls find the inflated view. Null when neither is there.
     */
    public static View inflateStub(View parent, int stubId, int inflatedId) {
        if (parent == null) {
            return null;
        }
        View view = parent.findViewById(stubId);
        if (view instanceof ViewStub) {
            ViewStub stub = (ViewStub) view;
            stub.setInflatedId(inflatedId);
            return stub.inflate();
        }
        return view != null ? view : parent.findViewById(inflatedId);
    }

    /** Like inflateStub, the stub first taking the layout to inflate. */
    public static View inflateContentStub(View parent, int stubId, int inflatedId, int layoutResId) {
        if (parent == null) {
            return null;
        }
        View view = parent.findViewById(stubId);
        if (view instanceof ViewStub) {
            ViewStub stub = (ViewStub) view;
            stub.setLayoutResource(layoutResId);
            stub.setInflatedId(inflatedId);
            return stub.inflate();
        }
        return view != null ? view : parent.findViewById(inflatedId);
    }

    /** A view to work on: not null. */
    public static boolean isValid(View view) {
        return view != null;
    }

    /** A view to write into: not null (a list row is bound before it is attached to a window). */
    public static boolean isAvailable(View view) {
        return view != null;
    }

    /** Sets the view's width and height in px. */
    public static void setSize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /** Sets the view's margins in px; a margin given as MATCH_PARENT (-1) is kept as it is. */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left == ViewGroup.LayoutParams.MATCH_PARENT ? params.leftMargin : left,
                top == ViewGroup.LayoutParams.MATCH_PARENT ? params.topMargin : top,
                right == ViewGroup.LayoutParams.MATCH_PARENT ? params.rightMargin : right,
                bottom == ViewGroup.LayoutParams.MATCH_PARENT ? params.bottomMargin : bottom);
        view.setLayoutParams(params);
    }

    /** Sets the text of a TextView and shows it; other views are left alone. */
    public static void setText(View view, CharSequence text) {
        if (view instanceof android.widget.TextView) {
            ((android.widget.TextView) view).setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the drawable beside a TextView's text, taking the others away: position 0 start (left),
     * 1 top, 2 end (right), 3 bottom. sizeToIntrinsic sizes it to its own width and height;
     * otherwise the bounds it has are kept.
     */
    public static void setCompoundDrawable(View view, android.graphics.drawable.Drawable drawable, int position, boolean sizeToIntrinsic) {
        if (!(view instanceof android.widget.TextView)) {
            return;
        }
        if (drawable != null && sizeToIntrinsic) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        ((android.widget.TextView) view).setCompoundDrawablesRelative(position == 0 ? drawable : null, position == 1 ? drawable : null,
                position == 2 ? drawable : null, position == 3 ? drawable : null);
    }

    /** Adds the view as a header row of the list, sized width x height (LayoutParams values or pixels). */
    public static void addHeaderView(android.widget.ListView listView, View header, int width, int height) {
        header.setLayoutParams(new android.widget.AbsListView.LayoutParams(width, height));
        listView.addHeaderView(header);
    }

    /** Gives the view layout params of the kind its parent takes (a list's rows), sized width x height. */
    public static void setLayoutParams(ViewGroup parent, View view, int width, int height) {
        view.setLayoutParams(parent instanceof android.widget.AbsListView
                ? new android.widget.AbsListView.LayoutParams(width, height) : new ViewGroup.LayoutParams(width, height));
    }

    /** Whether the view is there and VISIBLE. */
    public static boolean isShowable(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** Makes the view take touches dp (density-independent pixels) beyond each of its sides, through its parent. */
    public static void expandTouchArea(final View view, final int dp) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(() -> {
            android.graphics.Rect bounds = new android.graphics.Rect();
            view.getHitRect(bounds);
            int extra = Math.round(dp * view.getResources().getDisplayMetrics().density);
            bounds.inset(-extra, -extra);
            parent.setTouchDelegate(new android.view.TouchDelegate(bounds, view));
        });
    }

    /** Hides (or shows again) the status bar over the activity's window. */
    public static void setFullScreen(android.app.Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
