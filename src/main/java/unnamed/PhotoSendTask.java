/*
 * Main-thread final step of CameraPhotoTask. It resets the fragment's camera state, then sends the
 * prepared image path into the fragment's conversation.
 */
package unnamed;

import com.tencent.wework.msg.controller.MessageListFragment;

class PhotoSendTask implements Runnable {
    final CameraPhotoTask parentTask;
    final String filePath;

    PhotoSendTask(CameraPhotoTask parentTask, String filePath) {
        this.parentTask = parentTask;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        MessageListFragment.resetCameraState(parentTask.fragment);
        MessageManager.getInstance().sendImage(MessageListFragment.getConversationId(parentTask.fragment), filePath);
    }
}
