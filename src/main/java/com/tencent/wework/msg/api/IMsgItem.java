package com.tencent.wework.msg.api;

/**
 * A message item as other modules see it (MsgApiImpl hands items out under this type).
 */
public interface IMsgItem {

    int getContentType();
}
