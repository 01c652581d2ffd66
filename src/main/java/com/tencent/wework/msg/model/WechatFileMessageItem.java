package com.tencent.wework.msg.model;

import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

import unnamed.StringUtil;

/**
 * A file message of a WeChat user (an interconnected chat): a file message whose file is fetched
 * from its URL with its auth key.
 */
public class WechatFileMessageItem extends FileMessageItem {

    private WwRichmessage.FileMessage file() {
        return getFileContent();
    }

    /** The item's local id. */
    public long getId() {
        return getLocalId();
    }

    /** Where the file is downloaded from; "" when not given. */
    public String getFileUrl() {
        return file() == null ? "" : StringUtil.bytesToString(file().url);
    }

    /** The key the download is authorized with. */
    public byte[] getAuthKey() {
        return getAuthInfo();
    }

    public byte[] getMd5() {
        return file() == null ? null : file().md5;
    }
}
