package com.tencent.weworklocal.foundation.observer;

import com.tencent.weworklocal.foundation.model.Mail;

/**
 * Told about a mail's attachment downloads.
 */
public interface IMailObserver {
    void onAttachmentStateChanged(Mail mail, int index, int state, float progress);
}
