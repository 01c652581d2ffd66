/*
 * Opens a rename dialog for the current scan when clicked. The entered text goes to
 * BitmapRenameInputCallback, which updates the shared session name and the activity's name view.
 */
package unnamed;

import android.text.InputType;
import android.view.View;

import com.tencent.wework.filescan.imageefect.BitmapEditActivity;
import com.zwfw.YueZhengYi.R;

public class BitmapRenameClickListener implements View.OnClickListener {
    final BitmapEditActivity activity;
    public BitmapRenameClickListener(final BitmapEditActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The dialog is prefilled with FileScanSession.name, takes plain text and is capped by
        // setInputLimit(20).
        DialogUtil2.createDialogBuilder(this.activity,
                AppContext.getString(R.string.file_scan_rename_title),
                AppContext.getString(R.string.file_scan_rename_content),
                AppContext.getString(com.tencent.qmui.R.string.common_ok),
                AppContext.getString(com.tencent.qmui.R.string.common_cancel),
                null, FileScanSession.name, InputType.TYPE_CLASS_TEXT, null,
                new BitmapRenameInputCallback(this)).setInputLimit(20);
    }
}
