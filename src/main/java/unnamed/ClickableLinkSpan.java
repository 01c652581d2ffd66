/*
 * A clickable text span drawn in the paint's link color with no underline. On a click that its
 * ClickUtil limiter allows, it shows the file-check status toast for the fragment's check target
 * and task.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;

public class ClickableLinkSpan extends ClickableSpan {
    final FileDownloadPreviewBaseFragment fragment;

    public ClickableLinkSpan(FileDownloadPreviewBaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each span has its own limiter. When canClick returns false, onClick does nothing.
     */
    private final ClickUtil clickLimiter = new ClickUtil();

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        paint.setColor(paint.linkColor);
        paint.setUnderlineText(false);
    }

    @Override
    public void onClick(View view) {
    if (clickLimiter.canClick()) {
      FileCheckDialogs.showStatusToast(FileDownloadPreviewBaseFragment.accessCheckTargetId(fragment), FileDownloadPreviewBaseFragment.accessTaskId(fragment));
    }
  }
}
