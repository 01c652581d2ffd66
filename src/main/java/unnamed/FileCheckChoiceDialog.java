/*
 * A full-width choice dialog that the user cannot dismiss by the usual means, with a title, ok and
 * cancel buttons, and a hint line shown only when detail text exists. Tapping the hint opens a
 * detail dialog that carries detailTitle and the detail text. A static flag is set in show and
 * cleared in dismiss, and FileCheckStateTask reads it before raising its own dialog. Every click
 * cancels this dialog.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tenpay.R;

public class FileCheckChoiceDialog extends BaseDialog implements View.OnClickListener{

    /**
     * It is shared by all instances, so it reflects the last show or dismiss of any of them.
     * Dialog.cancel also calls dismiss, so cancelling clears it too.
     */
    public static boolean isShowing = false;

    private String mTitle;
    private String mDetail;

    private TextView titleView;
    private TextView hintView;
    private TextView cancelView;
    private TextView okView;
    private String detailTitle;

    private FileCheckChoiceDetailDialog detailDialog;

    @Override
    public void show() {
        super.show();
        isShowing = true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isShowing = false;
    }

    public FileCheckChoiceDialog(Context context) {
        this(context, R.style.mmcustomdialog);
    }

    public FileCheckChoiceDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.zwfw.YueZhengYi.R.layout.dialog_file_check_choice);
        setFullWidth();
        bindView();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    protected void setFullWidth() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
        if (titleView != null) {
            titleView.setText(mTitle);
        }
    }

    /**
     * It only toggles the hint's visibility. The detail text is stored for the detail dialog and
     * is never written into the hint view.
     */
    public void setDetail(String mDetail) {
        this.mDetail = mDetail;
        if (hintView != null) {
            if (TextUtils.isEmpty(mDetail)) {
                hintView.setVisibility(View.GONE);
            } else {
                hintView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * It is stored only for the detail dialog and is read once, when that dialog is first built.
     */
    public void setDetailTitle(String detailTitle){
        this.detailTitle = detailTitle;
    }

    private void bindView() {
        titleView = (TextView)findViewById(com.zwfw.YueZhengYi.R.id.tv_title);
        hintView = (TextView)findViewById(com.zwfw.YueZhengYi.R.id.tv_hint);
        cancelView = (TextView)findViewById(com.zwfw.YueZhengYi.R.id.tv_cancel);
        okView = (TextView)findViewById(com.zwfw.YueZhengYi.R.id.tv_ok);

        okView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        hintView.setOnClickListener(this);

        if (!TextUtils.isEmpty(mTitle)) {
            titleView.setText(mTitle);
        }

        if (TextUtils.isEmpty(mDetail)) {
            hintView.setVisibility(View.GONE);
        } else {
            hintView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The hint opens the detail dialog, and then every click, including the hint, cancels this
        // dialog, so the detail dialog is left showing on its own.
        if (id == com.zwfw.YueZhengYi.R.id.tv_hint) {
            showDetailDialog();
        }

        cancel();
    }

    private void showDetailDialog() {
        // The detail dialog is built once and reused. Changes made to detailTitle or the detail
        // text after the first hint tap do not reach it.
        if (detailDialog == null) {
            detailDialog = new FileCheckChoiceDetailDialogEx(this, getContext());
            detailDialog.setTitle(this.detailTitle);
            detailDialog.setContent(mDetail);
        }
        detailDialog.show();
    }
}
