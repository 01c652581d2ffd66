/*
 * Panel that lists the currently selected contacts, lets the user drop entries, and reports the
 * dropped ones back. The selection arrives through GlobalDataHolder under "drop_list_data", and
 * entries without a user are filtered out before the adapter is built. Each drop moves the item
 * from selectedItems to removedItems and refreshes the count. Dropping the last entry starts the
 * exit animation, whose end is handled by DropExitAnimatorListener. finish stores removedItems
 * under "drop_list_back_data" and sets RESULT_OK, so the caller reads the dropped entries from the
 * holder rather than from the result intent.
 */
package com.tencent.wework.contact.controller;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ScrollListView;
import com.tencent.wework.contact.model.ContactItem;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppContext;
import unnamed.AppUtil;
import unnamed.DropExitAnimatorListener;
import unnamed.GlobalDataHolder;
import unnamed.SelectedContactDropAdapter;

public class DropSelectedContractActivity extends SuperActivity {
    private TextView selectedCountText;
    private ScrollListView selectedListView;
    private SelectedContactDropAdapter selectedAdapter;

    private LinearLayout mContainer;
    protected FrameLayout rootLayout;
    private ArrayList<ContactItem> selectedItems = new ArrayList<>();// 所有已选项
    private ArrayList<ContactItem> removedItems = new ArrayList<>();// 被删除的已选项
    private boolean skipExitAnimation = false;// 跳过退出动画

    /**
     * Sets the flag and returns the same value. While the flag is true, startExitAnimation returns
     * at once.
     */
    public static boolean setSkipExitAnimation(DropSelectedContractActivity activity, boolean skip) {
        activity.skipExitAnimation = skip;
        return skip;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.activity_drop_selected_contract);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        adjustSystemStatusBar(true, 0, true);

        // Unchecked cast: the holder entry must be a List<ContactItem>. A missing entry would make
        // addAll throw a NullPointerException.
        selectedItems.addAll((List<ContactItem>) GlobalDataHolder.getInstance().get("drop_list_data"));

        // Runs before the adapter and the count are set up, so both only see entries that have a
        // user.
        removeNullUsers();

        rootLayout = findViewById(R.id.fl_root_drop);
        mContainer = findViewById(R.id.ll_container_drop);

        selectedCountText = findViewById(R.id.txw_selected_contact);
        selectedListView = findViewById(R.id.rv_selected_contact_member);

        findViewById(R.id.v_close_list).setOnClickListener(v -> onCloseClicked(v));
        selectedAdapter = new SelectedContactDropAdapter(this, selectedItems);
        selectedListView.setAdapter(selectedAdapter);
        updateSelectedCount(selectedItems.size());
        selectedAdapter.setDropListener(contactItem -> onItemRemoved(contactItem));

        // The container slides up from the screen height to 50dp while fading in.
        startEnterAnimation(mContainer, AppContext.getScreenHeight());
    }

    private void onCloseClicked(View view) {
        startExitAnimation();
    }

    private void onItemRemoved(ContactItem item) {
        selectedItems.remove(item);
        removedItems.add(item);
        updateSelectedCount(selectedItems.size());

        // Once nothing is left selected, the panel closes itself through the exit animation,
        // unless skipExitAnimation is set.
        if (selectedItems.size() < 1) {
            startExitAnimation();
        }
    }

    private void removeNullUsers() {
        // Matches are collected first and removed after the loop, because removing inside the
        // for-each would throw ConcurrentModificationException.
        ArrayList<ContactItem> toBeRemovedItems = new ArrayList<>();
        for (ContactItem item : selectedItems) {
            if (item.mUser == null) {
                toBeRemovedItems.add(item);
            }
        }
        selectedItems.removeAll(toBeRemovedItems);
    }

    private void updateSelectedCount(int count) {
        // Formats with the default locale; a count of 3 shows as "已选3人".
        selectedCountText.setText(String.format(Locale.getDefault(), "已选%d人", count));
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        overridePendingTransition(R.anim.anim_alpha_in, com.tencent.qmui.R.anim.persistent);
    }

    @Override
    public void finish() {
        // The intent only carries the result; setResult does not launch CommonSelectActivity.
        Intent intent = new Intent(this, CommonSelectActivity.class);
        // Written on every finish, including Back, even when nothing was removed.
        GlobalDataHolder.getInstance().put("drop_list_back_data", removedItems);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
        // Applied after super.finish so the closing transition uses these animations.
        overridePendingTransition(R.anim.anim_alpha_in, com.tencent.qmui.R.anim.persistent);
    }

    @Override
    public void onBackPressed() {
        // Back finishes at once, without the exit animation.
        finish();
    }

    public void startEnterAnimation(final View view, float from) {
        if (view == null) {
            return;
        }
        // Only Y moves, from the given value in pixels to 50dp converted to pixels. For example,
        // with a screen height of 1920 the container starts 1920 px down.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, from, Animation.ABSOLUTE, AppUtil.dpToPx(50.0f));
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(200);
        set.setFillEnabled(true);

        view.startAnimation(set);
    }

    private void startExitAnimation() {
        if (skipExitAnimation) {
            return;
        }
        if (mContainer == null) {
            return;
        }
        adjustSystemStatusBar(true, 0, true);
        AnimatorSet animatorSet = new AnimatorSet();
        // The container moves down by its own height from its current offset. For example, with
        // offset 0 and height 600 it animates from 0 to 600, while the root fades out over the
        // same 200 ms.
        ObjectAnimator exitAnimator = ObjectAnimator.ofFloat(mContainer, "translationY", mContainer.getTranslationY(), mContainer.getTranslationY() + mContainer.getHeight());
        ObjectAnimator exitAlpha = ObjectAnimator.ofFloat(rootLayout, "alpha", 1, 0);
        animatorSet.setDuration(200);
        animatorSet.playTogether(exitAnimator, exitAlpha);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new DropExitAnimatorListener(this));
        animatorSet.start();
    }

    public interface DropListener {
        void onDrop(ContactItem dropped);
    }

    public interface AllDropListener {
        void onAllDrop(List<ContactItem> removedItems);
    }
}
