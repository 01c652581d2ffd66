/*
 * Row for one selected contact showing avatar, name, an optional duty line and a drop button that
 * reports taps to a DropListener. bindItem fills the row at once from the ContactItem, then hands
 * further lookups to helper listeners and a posted runnable built around this view. The static
 * accessors give those helpers the name view, the handler and loadDepartmentInfo. Duty text that
 * arrives later comes back through WeakHandler as a message and goes through showDuty, which hides
 * the duty line and center holder when the text is empty.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.zwfw.YueZhengYi.R;

import java.lang.ref.WeakReference;

import unnamed.AppContext;
import unnamed.CommonSelectedDropDeptListener;
import unnamed.CommonSelectedDropPathCallback;
import unnamed.CommonSelectedDropRunnable;
import unnamed.CommonSelectedDropUnitListener;
import unnamed.DepartmentManager;
import unnamed.EmptyStrings;
import unnamed.GovUnitHelper;
import unnamed.SortTaskHelper;

public class CommonSelectedDropView extends RelativeLayout {
    private PhotoImageView avatarView;
    private TextView nameView;
    private TextView dutyView;
    private ImageView dropImage;
    private View dividerView;
    private View centerHolder;
    private DropListener dropListener;
    /**
     * Created with the view, so it posts to the looper of the thread that constructed it; it holds
     * the view only weakly.
     */
    private Handler mHandler = new WeakHandler(this);

    public interface DropListener {
        void drop();
    }

    public static TextView getNameView(CommonSelectedDropView view) {
        return view.nameView;
    }

    public static void requestDepartmentInfo(CommonSelectedDropView view, ContactItem item) {
        view.loadDepartmentInfo(item);
    }

    public static Handler getMainHandler(CommonSelectedDropView view) {
        return view.mHandler;
    }

    public CommonSelectedDropView(Context context) {
        this(context, null);
    }

    public CommonSelectedDropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_common_selected_drop_item, this);
        avatarView = (PhotoImageView) findViewById(R.id.img_selected_drop_avatar);
        nameView = (TextView) findViewById(R.id.txw_selected_drop_name);
        dutyView = (TextView) findViewById(R.id.txw_selected_drop_duty);
        dropImage = (ImageView) findViewById(R.id.img_selected_drop);
        dividerView = findViewById(R.id.v_select_drop_divider);
        centerHolder = findViewById(R.id.v_center_holder);
        dropImage.setOnClickListener(v -> {
            this.onDropClick(v);
        });
    }

    private void onDropClick(View v) {
        // Called without a null check, so setDropListener must be called before the drop button
        // can be tapped.
        dropListener.drop();
    }

    public void bindItem(final ContactItem item) {
        String name = item.getRealName();
        nameView.setText(name);

        // The first argument is true only when unit groups are enabled; the listener is built
        // around this view.
        GovUnitHelper.fetchUnitNameOrAppend(AppContext.config.isUnitGroupEnabled() && item != null, item, name, new CommonSelectedDropUnitListener(this));
        // Shows the group unit path as duty right away; a later duty message can replace it.
        showDuty(item.mUser.getGroupUnitPath());

        // Posted rather than run inline, so the runnable runs after bindItem returns, on the
        // handler's looper.
        mHandler.post(new CommonSelectedDropRunnable(this, item));

        final String url = item.getPhotoUrl();
        // An empty URL falls back to the contact's default photo resource.
        if (!EmptyStrings.isEmpty(url)) {
            avatarView.setContact(url);
        } else {
            avatarView.setImageResource(item.getDefaultPhotoRes());
        }
    }

    private void showDuty(String duty) {
        if (EmptyStrings.isEmpty(duty)) {
            dutyView.setVisibility(GONE);
            centerHolder.setVisibility(GONE);
        } else {
            centerHolder.setVisibility(VISIBLE);
            dutyView.setVisibility(VISIBLE);
            dutyView.setText(duty);
        }
    }

    private void loadDepartmentInfo(final ContactItem item) {
        // With unit groups enabled the department paths are fetched via DepartmentManager;
        // otherwise only the user's main department is asked of DepartmentService. Both callbacks
        // get this view and the item.
        if (AppContext.config.isUnitGroupEnabled()) {
            DepartmentManager.getInstance().getPathsByUser(new SortTaskHelper(), item.mUser, false, true, true, new CommonSelectedDropPathCallback(this, item));
        } else {
            final DepartmentService departmentService = DepartmentService.getDepartmentService();
            departmentService.GetMainDepartmentWithUser(item.mUser, new CommonSelectedDropDeptListener(this, item));
        }
    }

    public static class WeakHandler extends Handler {
        /**
         * Weak, so a queued message does not keep a detached view alive; once the view is
         * collected, its messages are dropped.
         */
        private final WeakReference<CommonSelectedDropView> viewRef;

        public WeakHandler(CommonSelectedDropView service) {
            this.viewRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 563: {
                    // Messages with what 563 carry the duty string in obj; other codes are
                    // ignored.
                    String duty = (String) msg.obj;
                    CommonSelectedDropView view = viewRef.get();
                    if (view != null) {
                        view.showDuty(duty);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    public void setFirstItem() {
        // INVISIBLE rather than GONE, so the first row shows no divider but keeps its space.
        dividerView.setVisibility(INVISIBLE);
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }
}
