/*
 * A full-width dialog that the user cannot dismiss by the usual means, with a title, scrollable
 * content and an ok button that cancels it. Setters store text and update any bound view.
 * bindView, run from onCreate, applies the stored values and reworks the spacing when no content
 * was set by then.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tenpay.R;

public class FileCheckDetailDialog extends BaseDialog implements View.OnClickListener {
    private String mTitle;
    private String mContent;

    private TextView titleView;
    private TextView contentView;
    private TextView okView;

    public FileCheckDetailDialog(Context context) {
        this(context, R.style.mmcustomdialog);
    }

    public FileCheckDetailDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.zwfw.YueZhengYi.R.layout.dialog_file_check_detail);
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

    public void setContent(String mContent) {
        this.mContent = mContent;
        if (contentView != null) {
            contentView.setText(mContent);
        }
    }

    private void bindView() {
        titleView = (TextView) findViewById(com.zwfw.YueZhengYi.R.id.tv_title);
        contentView = (TextView) findViewById(com.zwfw.YueZhengYi.R.id.tv_content);
        okView = (TextView) findViewById(com.zwfw.YueZhengYi.R.id.tv_ok);

        okView.setOnClickListener(this);

        // A scrolling movement method combined with the height cap lets long content scroll inside
        // the dialog instead of stretching it.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The content is capped at 40 percent of the screen height; for example, a screen 2000
        // pixels tall gives a cap of (int)(2000 * 0.4) = 800 pixels.
        contentView.setMaxHeight((int) (AppContext.getScreenHeight() * 0.4));

        if (!TextUtils.isEmpty(mTitle)) {
            titleView.setText(mTitle);
        }

        if (!TextUtils.isEmpty(mContent)) {
            contentView.setText(mContent);
        } else {
            contentView.setVisibility(View.GONE);

            View lineView = findViewById(com.zwfw.YueZhengYi.R.id.line);
            ViewGroup.MarginLayoutParams lineLayoutParams = (ViewGroup.MarginLayoutParams) lineView.getLayoutParams();
            lineLayoutParams.topMargin = AppContext.getDimensionPixelSize(com.zwfw.YueZhengYi.R.dimen.dp20);

            ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            titleLayoutParams.topMargin = AppContext.getDimensionPixelSize(com.zwfw.YueZhengYi.R.dimen.dp20);
            // The SP unit makes the 17 size follow the user's font scale setting.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }
    }

    @Override
    public void onClick(View view) {
        cancel();
    }
}
