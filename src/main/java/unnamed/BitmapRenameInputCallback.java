package unnamed;

import com.tencent.wework.filescan.imageefect.BitmapEditActivity;

class BitmapRenameInputCallback implements InputDialogUtil.InputDialogCallback {
    final BitmapRenameClickListener owner;

    BitmapRenameInputCallback(BitmapRenameClickListener owner) {
        this.owner = owner;
    }

    // Applies a non-empty new name unless the flag is set; the event is always consumed
    @Override
    public boolean onInputFinish(boolean isCancel, String newInput) {
        // A cancel or an empty entry leaves the session name and the label untouched.
        if (isCancel || EmptyStrings.isEmpty(newInput)) {
            ;
        } else {
            // The shared session name and the visible label are updated together so they stay in
            // step.
            FileScanSession.name = newInput;
            BitmapEditActivity.getNameView(owner.activity).setText(newInput);
            return true;
        }
        return true;
    }
}
