/*
 * Request callback for a file forward. On error code 404 it shows a file-not-found toast with the
 * fail icon, and it ignores every other error code.
 */
package unnamed;

import com.zwfw.YueZhengYi.R;

class ForwardErrorHandler extends RequestCallback<Void> {
    final ForwardRequestFiller parent;

    ForwardErrorHandler(ForwardRequestFiller filler) {
        parent = filler;
    }

    @Override
    public void onError(int errorCode, Throwable e)
    {
        switch (errorCode)
        {
            case 404:
                ToastUtil.showWithIcon(AppContext.getString(R.string.file_preview_forward_file_not_found), com.tencent.R.drawable.icon_fail);
                return;
        }
    }
}
