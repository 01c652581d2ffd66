package com.tencent.weworklocal.foundation.model;

import com.tencent.weworklocal.foundation.model.pb.WwMail;
import com.tencent.weworklocal.foundation.observer.IMailObserver;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A mail of the local foundation layer: the core's WwMail.Mail info with its attachments. The
 * mail service reports attachment downloads through attachmentStateChanged, which updates the
 * attachment and tells the observers.
 */
public class Mail {

    private final WwMail.Mail mInfo;
    private final CopyOnWriteArrayList<IMailObserver> mObservers = new CopyOnWriteArrayList<>();

    public Mail(WwMail.Mail info) {
        mInfo = info == null ? new WwMail.Mail() : info;
    }

    public WwMail.Mail getInfo() {
        return mInfo;
    }

    public void AddObserver(IMailObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void RemoveObserver(IMailObserver observer) {
        mObservers.remove(observer);
    }

    /**
     * Records an attachment's download state and progress (0..1; the byte count follows from the
     * total) and tells every observer. An index outside the attachment list is ignored.
     */
    public void attachmentStateChanged(int index, int state, float progress) {
        if (mInfo.attachList == null || index < 0 || index >= mInfo.attachList.length) {
            return;
        }
        WwMail.MailAttachment attachment = mInfo.attachList[index];
        attachment.downloadState = state;
        if (attachment.total > 0) {
            attachment.now = (long) (attachment.total * Math.max(0f, Math.min(1f, progress)));
        }
        for (IMailObserver observer : mObservers) {
            observer.onAttachmentStateChanged(this, index, state, progress);
        }
    }
}
