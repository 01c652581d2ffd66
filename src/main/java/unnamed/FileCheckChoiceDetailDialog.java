/*
 * A full-width dialog that the user cannot dismiss by the usual means, showing a title and content
 * text with a back icon that cancels it. Title and content may be set before or after the views
 * exist. Each setter stores its value and updates the view if it is bound, and bindView, run from
 * onCreate, applies the stored non-empty values once the layout is inflated.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tenpay.R;

public class FileCheckChoiceDetailDialog extends BaseDialog implements View.OnClickListener {

    private String mTitle;
    private String mContent;

    private TextView titleView;
    private TextView contentView;
    private ImageView backView;

    public FileCheckChoiceDetailDialog(Context context) {
        this(context, R.style.mmcustomdialog);
    }

    public FileCheckChoiceDetailDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView adds content, or the window
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.zwfw.YueZhengYi.R.layout.dialog_file_check_choice_detail);
        setFullWidth();
        bindView();
        // Neither an outside touch nor the back key closes the dialog, so the back icon's cancel
        // is the only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    protected void setFullWidth() {
        Window dialogWindow = getWindow();
        // Only the width is replaced; the other window attributes keep the values the theme gave
        // them.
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

    public void setContent(String mContent) {
        this.mContent = mContent;
        if (contentView != null) {
            contentView.setText(mContent);
        }
    }

    private void bindView() {
        titleView = findViewById(com.zwfw.YueZhengYi.R.id.tv_title);
        contentView = findViewById(com.zwfw.YueZhengYi.R.id.tv_content);
        backView = findViewById(com.zwfw.YueZhengYi.R.id.iv_back);

        backView.setOnClickListener(this);

        // Empty values are skipped, so the layout's own text stays in place.
        if (!TextUtils.isEmpty(mTitle)) {
            titleView.setText(mTitle);
        }

        if (!TextUtils.isEmpty(mContent)) {
            contentView.setText(mContent);
        }
    }

    @Override
    public void onClick(View view) {
        cancel();
    }
}
