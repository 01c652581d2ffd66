/*
 * Click listener held for an error notice view whose onClick is empty, so a click produces no
 * action.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.msg.views.ErrorNoticeView;

public class ErrorNoticeClickListener implements View.OnClickListener {

    final ErrorNoticeView noticeView;

    public ErrorNoticeClickListener(ErrorNoticeView errorNoticeView) {
        this.noticeView = errorNoticeView;
    }

    @Override
    public void onClick(View view) {
    }
}
