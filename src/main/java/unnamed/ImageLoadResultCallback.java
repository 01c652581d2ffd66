package unnamed;

import com.tencent.wework.msg.views.MessageListImageBaseItemView;

public class ImageLoadResultCallback implements BooleanResultCallback {

    public ImageLoadResultCallback(MessageListImageBaseItemView imageItemView) {
        this.imageItemView = imageItemView;
    }

    final MessageListImageBaseItemView imageItemView;

    @Override
    public void onResult(boolean result, String data) {
        // On success nothing changes, and data is ignored either way.
        if (!result) {
            MessageListImageBaseItemView.updateImageState(imageItemView, false);
        }
    }
}
