/*
 * Span lookup for the forward dialog's grid: every position gets span 5 while the dialog has fewer
 * than two items, and span 1 otherwise, read afresh on each call.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.tencent.wework.msg.utils.ForwardDialogUtil;

public class ForwardSpanSizeLookup2 extends GridLayoutManager.SpanSizeLookup {
    final ForwardDialogUtil dialogUtil;

    public ForwardSpanSizeLookup2(ForwardDialogUtil dialogUtil) {
        this.dialogUtil = dialogUtil;
    }

    @Override
    public int getSpanSize(int position) {
        int size = ForwardDialogUtil.getItems(this.dialogUtil).getSize();
        if (size < 2) {
            return 5;
        }
        return 1;
    }
}
