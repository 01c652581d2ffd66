/*
 * Renders a tree of DebugItem rows as a single scrolling list that is rebuilt in place. mFolders
 * is a stack of opened folders, and its top decides the page: when it is empty, the subclass's
 * debugItems are shown, with each DebugTable as a grey heading over its rows. Opening a folder
 * pushes it and back pops it, and showPage redraws after either change. Switch rows write their
 * new state into the item before telling it, so a redraw of that same item shows the switch as the
 * user left it.
 */
package com.tencent.wework.setting.controller.debug;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.model.ClickDebugItem;
import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.DebugTable;
import com.tencent.wework.setting.model.FolderDebugItem;
import com.tencent.wework.setting.model.SwitchDebugItem;

import java.util.ArrayDeque;
import java.util.Deque;

import unnamed.ImageRequest;

/**
 * The debug menu's screen: the top page lists the tables of debugItems (a heading each, then its
 * rows); a folder row opens its rows as a page of their own, back returns to the page before. A
 * click row runs its action, a switch row flips and reports its new state.
 */
public abstract class DebugFlagActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {
    private static final String TAG = "DebugFlagActivity";

    /** The top page's entries; a subclass fills them in initDebugItems. */
    protected DebugItem[] debugItems = new DebugItem[0];

    /**
     * The top entry is the open folder and the entries below it are the way back; an empty stack
     * means the top page.
     */
    private final Deque<FolderDebugItem> mFolders = new ArrayDeque<>();
    private TopBarView mTopBar;
    private LinearLayout mList;

    /** Builds debugItems; called before the top page is shown. */
    protected abstract void initDebugItems();

    @Override
    public View initLayout(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTopBar = new TopBarView(this);
        mTopBar.setOnButtonClickedListener(this);
        root.addView(mTopBar);
        ScrollView scroll = new ScrollView(this);
        mList = new LinearLayout(this);
        mList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mList);
        // A height of 0 with weight 1 makes the scroll view take exactly the height left below the
        // top bar.
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));
        return root;
    }

    @Override
    public void initView() {
        // debugItems must be filled before showPage reads it, or the top page would list nothing.
        initDebugItems();
        showPage();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonIndex) {
        // Only the left button goes back, so it closes one folder at a time, just as the system
        // back key does.
        if (buttonIndex == TopBarView.BUTTON_LEFT) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves the activity only from the top page; inside a folder it returns to the page
        // before.
        if (mFolders.isEmpty()) {
            super.onBackPressed();
        } else {
            mFolders.pop();
            showPage();
        }
    }

    /** Shows the open folder's rows, or the tables when no folder is open. */
    private void showPage() {
        // Every page is drawn from scratch, and getItems is called again on each show, so rows
        // reflect the items' current state.
        mList.removeAllViews();
        FolderDebugItem folder = mFolders.peek();
        mTopBar.setDefaultStyle(folder == null ? "调试" : folder.title);
        if (folder != null) {
            addRows(folder.getItems());
            return;
        }
        for (DebugItem item : debugItems) {
            if (item instanceof DebugTable) {
                TextView heading = addText(item.title);
                heading.setTextColor(Color.DKGRAY);
                heading.setBackgroundColor(Color.LTGRAY);
                addRows(((DebugTable) item).getItems());
            } else {
                // An entry that is not a table is shown as a lone row with no heading.
                addRows(new DebugItem[]{item});
            }
        }
    }

    private void addRows(DebugItem[] items) {
        for (final DebugItem item : items) {
            if (item instanceof SwitchDebugItem) {
                final SwitchDebugItem switchItem = (SwitchDebugItem) item;
                Switch row = new Switch(this);
                row.setText(item.title);
                // The state is set before the listener is attached, so showing the row never
                // counts as a user change.
                row.setChecked(switchItem.checked);
                row.setPadding(dp(16), dp(12), dp(16), dp(12));
                row.setOnCheckedChangeListener((button, checked) -> {
                    // The new state is stored in the item first, so the item and any later redraw
                    // see the value the user chose.
                    switchItem.checked = checked;
                    switchItem.onSwitchChange(this, checked);
                });
                mList.addView(row);
            } else if (item instanceof FolderDebugItem) {
                // Folder rows are marked with " >" and open by pushing onto the stack, then
                // redrawing.
                addText(item.title + " >").setOnClickListener(v -> {
                    mFolders.push((FolderDebugItem) item);
                    showPage();
                });
            } else if (item instanceof ClickDebugItem) {
                ClickDebugItem clickItem = (ClickDebugItem) item;
                TextView row = addText(item.title);
                // The given icon, which may be null, is shown at once, and a loaded one replaces
                // it when Glide delivers it.
                row.setCompoundDrawablesWithIntrinsicBounds(clickItem.icon, null, null, null);
                ImageRequest request = clickItem.iconRequest;
                // A load starts only when there is a request with a non-empty url, sized to the
                // request's width and height.
                if (request != null && !TextUtils.isEmpty(request.getUrl())) {
                    Glide.with(this).load(request.getUrl()).override(request.getWidth(), request.getHeight())
                            .into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable icon, Transition<? super Drawable> transition) {
                                    row.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                                }

                                // Nothing is done on clear, so the row keeps whichever icon it
                                // last showed.
                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                }
                            });
                }
                row.setOnClickListener(v -> clickItem.onClick(this));
            }
        }
    }

    private TextView addText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(dp(16), dp(12), dp(16), dp(12));
        mList.addView(view);
        return view;
    }

    private int dp(int value) {
        // Scales by screen density and truncates; for example, 16 at density 2.0 gives 32, and 12
        // at density 1.33 gives 15.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
