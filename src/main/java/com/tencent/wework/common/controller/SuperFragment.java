package com.tencent.wework.common.controller;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.wework.msg.model.MessageItem;

import unnamed.AppContext;
import unnamed.JsApiListener;
import unnamed.Logger2;
import unnamed.MessageManager;

/**
 * The base of the app's fragments. onCreateView runs the set-up steps in the order of
 * SuperActivity: initLayout (the root view, kept in mRootView), bindView, initData, initView.
 * Progress, the status bar and finish go to the hosting SuperActivity.
 */
public class SuperFragment extends Fragment implements JsApiListener {
    private static final String TOPIC_MESSAGE_LIST_UPDATE = "topic_message_list_update";

    protected View mRootView;
    /** The message the page shows (a file's preview), watched for its revoke; 0 when none. */
    private long mRelativeMessageId;
    private int mRelativeMessageSubId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = initLayout(inflater);
        if (root != null) {
            mRootView = root;
        }
        bindView();
        initData(getContext(), null);
        initView();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        mRootView = null;
        super.onDestroyView();
    }

    /** Returns the root view (or sets mRootView itself and returns it). */
    public View initLayout(LayoutInflater inflater) {
        return null;
    }

    /** Finds the views under mRootView; runs after initLayout. */
    public void bindView() {
    }

    /** Reads the arguments and builds the data; runs after bindView. */
    public void initData(Context context, AttributeSet attrs) {
    }

    /** Fills the views; runs last. */
    public void initView() {
    }

    /** Shows the current data again. */
    public void refreshView() {
    }

    public View getRootView() {
        return mRootView;
    }

    /** Shows or hides the fragment's content (hidden while the host's loading dialog is up). */
    public void showFragmentContent(boolean show) {
        // A hidden fragment (another tab is up) stays hidden; showing it again shows its content.
        if (mRootView != null && !isHidden()) {
            mRootView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Shows fragment in the host's container in place of this one; back brings this one again
     * (the back stack entry is named by tag).
     */
    public void addFragment(Fragment fragment, String tag, int containerId) {
        getParentFragmentManager().beginTransaction().replace(containerId, fragment, tag).addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /** Closes the screen that hosts this fragment. */
    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void adjustSystemStatusBar(Boolean lightStatusBar, int color, Boolean drawBehind) {
        if (getActivity() instanceof SuperActivity) {
            ((SuperActivity) getActivity()).adjustSystemStatusBar(lightStatusBar, color, drawBehind);
        }
    }

    public void showProgress(String message) {
        if (getActivity() instanceof SuperActivity) {
            ((SuperActivity) getActivity()).showProgress(message);
        }
    }

    public void dismissProgress() {
        if (getActivity() instanceof SuperActivity) {
            ((SuperActivity) getActivity()).dismissProgress();
        }
    }

    /** Loads the page's data again (the list pages reload from their source). */
    public void updateData() {
    }

    /** The fragment came back on top of its host's stack (a page above it closed). */
    public void onTopResume() {
    }

    /** The back key reached this fragment; true when it handled it (the host then does nothing). */
    public boolean handleBackKeyClicked() {
        return false;
    }

    /**
     * The page shows that message (of the chat shown last): when it is revoked,
     * doWhenMessageRevoked is called.
     */
    public void setRelativeMessageID(long localId, int subId) {
        mRelativeMessageId = localId;
        mRelativeMessageSubId = subId;
        AppContext.getEventCenter().subscribe(this, new String[]{TOPIC_MESSAGE_LIST_UPDATE});
    }

    /** The message set by setRelativeMessageID was revoked. */
    public void doWhenMessageRevoked(long revokedLocalId) {
        Logger2.i(getClass().getSimpleName(), "doWhenMessageRevoked", revokedLocalId);
    }

    /** An event of a topic the fragment subscribed to (AppContext.getEventCenter()). */
    @Override
    public void onTPFEvent(String topic, int code, int param1, int param2, Object data) {
        Logger2.d(getClass().getSimpleName(), "onTPFEvent", topic, code);
        if (mRelativeMessageId != 0 && TOPIC_MESSAGE_LIST_UPDATE.equals(topic) && data instanceof Long) {
            MessageItem item = MessageManager.getInstance().getMessageItem((Long) data, mRelativeMessageId,
                    mRelativeMessageSubId);
            if (item != null && MessageItem.isRevoked(item.getMessage())) {
                long revoked = mRelativeMessageId;
                mRelativeMessageId = 0;
                doWhenMessageRevoked(revoked);
            }
        }
    }
}
