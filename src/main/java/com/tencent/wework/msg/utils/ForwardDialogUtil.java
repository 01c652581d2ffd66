package com.tencent.wework.msg.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.utils.CommonDialogUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.zwfw.YueZhengYi.R;

import unnamed.Logger2;

/**
 * The dialog that confirms a forward (or a send) to a conversation: the target's picture and name,
 * what is sent, and a line for a message to add.
 */
public class ForwardDialogUtil {
    private static final String TAG = "ForwardDialogUtil";

    /**
     * Shows the dialog of the param. Either button, or cancelling it, closes it and reports to the
     * listener once: the button (BUTTON_POSITIVE -1 to send, BUTTON_NEGATIVE -2 otherwise) and the
     * text typed.
     */
    public static void showForwardDialog(Activity activity, CommonDialogUtil.Param param, final CommonDialogUtil.DialogResultListener listener) {
        if (activity == null || activity.isFinishing() || param == null) {
            Logger2.w(TAG, "showForwardDialog: no activity or param", activity, param);
            return;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.msg_forward_dialog, null);
        CommonDialogUtil.Param.PhotoImageKeys keys = param.getPhotoImageKeys();
        PhotoImageView photo = (PhotoImageView) view.findViewById(R.id.forward_dialog_photo);
        TextView desc = (TextView) view.findViewById(R.id.forward_dialog_desc);
        if (keys != null) {
            photo.setImage(keys.getAvatarKey(), R.drawable.contact_avatar_default);
            desc.setText(keys.getDesc());
        } else {
            photo.setVisibility(View.GONE);
            desc.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.forward_dialog_content)).setText(param.getContent());
        final EditText input = (EditText) view.findViewById(R.id.forward_dialog_input);

        final boolean[] reported = {false};
        DialogInterface.OnClickListener onButton = (dialog, which) -> {
            if (!reported[0]) {
                reported[0] = true;
                if (listener != null) {
                    listener.onResult(new CommonDialogUtil.DialogResult(which, input.getText().toString()));
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(view);
        if (!TextUtils.isEmpty(param.getTitle())) {
            builder.setTitle(param.getTitle());
        }
        builder.setPositiveButton(TextUtils.isEmpty(param.getConfirmText()) ? activity.getString(R.string.collection_send_confirm) : param.getConfirmText(), onButton);
        builder.setNegativeButton(TextUtils.isEmpty(param.getCancelText()) ? activity.getString(R.string.collection_send_cancel) : param.getCancelText(), onButton);
        builder.setOnCancelListener(dialog -> onButton.onClick(dialog, DialogInterface.BUTTON_NEGATIVE));
        builder.show();
    }
}
