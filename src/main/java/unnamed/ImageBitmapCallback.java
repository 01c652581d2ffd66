package unnamed;

import android.graphics.drawable.BitmapDrawable;

import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.views.MessageListImageBaseItemView;

public final class ImageBitmapCallback implements BitmapLoadCallback {

    public ImageBitmapCallback(String fileId, MessageItem messageItem) {
        this.fileId = fileId;
        msgItem = messageItem;
    }

    final String fileId;
    final MessageItem msgItem;

    @Override
    public void onCallBack(Object extraTag, int errCode, BitmapDrawable result) {
        Logger2.i("MessageListImageBaseItemView", "loadImage onCallBack" + " fileId: "
                + fileId + " errorCode :" + errCode);
        // A null result, as on a failed load, is only logged.
        if (null != result) {
            MessageListImageBaseItemView.onImageLoaded(msgItem, result);
        }
    }
}
