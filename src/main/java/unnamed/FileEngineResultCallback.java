/*
 * String callback that opens the file once its path arrives. It calls FileDownloadEngine.openFile
 * with the activity, the message coordinates, the encryption mode and the launch intent it
 * captured when built, then reports the open's boolean outcome to an optional result callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.foundation.callback.ICommonBooleanCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;

public final class FileEngineResultCallback implements ICommonStringCallback {
    final Activity context;
    final String fileId;
    final long corpId;
    final long chatId;
    final long msgSeq;
    final long msgTime;
    final int encryptMode;
    final Intent launchIntent;
    /**
     * May be null, and in that case the open outcome is dropped.
     */
    final ICommonBooleanCallback resultCallback;

    public FileEngineResultCallback(Activity context, String fileId, long corpId, long chatId, long msgSeq, long msgTime, int encryptMode, Intent launchIntent, ICommonBooleanCallback resultCallback) {
        this.context = context;
        this.fileId = fileId;
        this.corpId = corpId;
        this.chatId = chatId;
        this.msgSeq = msgSeq;
        this.msgTime = msgTime;
        this.encryptMode = encryptMode;
        this.launchIntent = launchIntent;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onResult(final int errCode, final String filePath) {
        // errCode is not checked: openFile is tried with whatever path came back, and its return
        // value alone decides what the result callback receives.
        final boolean success = FileDownloadEngine.openFile(this.context, this.fileId, filePath, this.corpId, this.chatId, this.msgSeq, this.msgTime, this.encryptMode, this.launchIntent);
        if(this.resultCallback != null) this.resultCallback.onResult(success);
    }
}
