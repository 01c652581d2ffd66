/*
 * Grid cell for the chat-settings member grid, switching between three modes. In member mode it
 * shows an avatar and a name; the add and remove modes hide the avatar and show one icon inside
 * itemFrame. setAddMemberItem and setDelMemberItem set mType to 1 or 2, which click handlers can
 * read through getType. The delete badge carries the tag given to setTag, and both click setters
 * fall back to listeners built around this view when passed null.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.zwfw.YueZhengYi.R;

import java.io.UnsupportedEncodingException;

import unnamed.AppContext;
import unnamed.CommonMemberClickListener;
import unnamed.CommonMemberRootClickListener;
import unnamed.TextTruncateUtil;

/**
 * 聊天设置里，显示成员的控件
 */
public class CommonMemberGridItemView extends RelativeLayout {
    private PhotoImageView avatarView;
    private TextView nameView;
    private ImageView deleteImage;
    private ImageView addOrDelImage;
    private FrameLayout itemFrame;
    /**
     * Caller-supplied id of the member shown; only setMemberID writes it, so it is 0 until set.
     */
    private long memberID ;

    /**
     * 控件的类型  |
     * 1 加人控件  |
     * 2 减人控件  |
     * 0 显示成员控件
     */

    private int mType = 0 ;
    public CommonMemberGridItemView(Context context) {
        this(context, null);
    }

    public CommonMemberGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.common_member_grid_item_view, this, true);
        avatarView = (PhotoImageView) findViewById(R.id.common_member_avatar);
        nameView = (TextView) findViewById(R.id.common_member_name);
        deleteImage = (ImageView) findViewById(R.id.member_delete_image);
        addOrDelImage = (ImageView) findViewById(R.id.member_add_or_del);
        itemFrame = (FrameLayout) findViewById(R.id.item_frame);
    }

    public void setMemberID(long id) {
        memberID = id;
    }

    public long getMemberID() {
        return memberID;
    }

    @Override
    public void setTag(Object tag) {
        // The tag is stored on the delete badge, not on this view, so a listener on that badge can
        // read it back from the clicked view.
        deleteImage.setTag(tag);
    }

    public int getType()   //获取控件类型
    {
       return mType;
    }

    public void setType(int newType)  //设置控件类型
    {
        // Besides this setter, only the add and remove switches write mType; setMemberAvatar
        // leaves it as it was.
        mType = newType;
    }


    /**
     * 将控件变更为加人控件
     */
    public void setAddMemberItem() {
        addOrDelImage.setImageDrawable(AppContext.getDrawable(R.drawable.group_setting_member_add));
        addOrDelImage.setVisibility(VISIBLE);
        itemFrame.setVisibility(VISIBLE);
        nameView.setText(" ");
        mType = 1;
        avatarView.setVisibility(GONE);
        deleteImage.setVisibility(GONE);
    }

    /**
     * 将控件变更为减人控件
     */
    public void setDelMemberItem() {
        addOrDelImage.setImageDrawable(AppContext.getDrawable(R.drawable.group_setting_member_del));
        addOrDelImage.setVisibility(VISIBLE);
        itemFrame.setVisibility(VISIBLE);
        nameView.setText(" ");
        mType = 2;
        avatarView.setVisibility(GONE);
        deleteImage.setVisibility(GONE);
    }

    public void setMemberAvatar(String photoUrl) {
        // The add/remove parts are hidden and the avatar shown before the null check, so a null
        // URL still switches to member mode but keeps whatever image the avatar already had.
        addOrDelImage.setVisibility(GONE);
        itemFrame.setVisibility(GONE);
        avatarView.setVisibility(VISIBLE);
        if (photoUrl == null) {
            return;
        }
        avatarView.setPadding(0, 0, 0, 0);
        avatarView.setContact(photoUrl);
    }
    public void setMemberName(String name) {
        if (name == null) {
            return;
        }

        try {
            // Shortened by TextTruncateUtil with limit 7; if that throws
            // UnsupportedEncodingException, the full name is shown.
            name = TextTruncateUtil.truncate(name, 7);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        nameView.setText(name);
    }

    public void setDeleteButtonListener(OnClickListener listener) {
        if (listener == null) {
            listener = new CommonMemberClickListener(this);
        }
        deleteImage.setOnClickListener(listener);
    }

    public void setItemViewListener(OnClickListener listener) {
        if (listener == null) {
            listener = new CommonMemberRootClickListener(this);
        }
        setOnClickListener(listener);
    }
}
