package com.tencent.wework.msg.model;

import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

import unnamed.StringUtil;

/**
 * A WeChat user's picture: an image message whose FileMessage names the low-definition picture on
 * WeChat's CDN (url), its md5 and AES key, and the key that authorises the download (sessionId).
 */
public class WechatImageMessageItem extends ImageMessageItem {

    private WwRichmessage.FileMessage picture() {
        Object entity = getMessageEntity();
        return entity instanceof WwRichmessage.FileMessage ? (WwRichmessage.FileMessage) entity : null;
    }

    public String getWechatCdnLdPicUrl() {
        return picture() == null ? "" : StringUtil.bytesToString(picture().url);
    }

    public String getWechatCdnLdPicMd5() {
        return picture() == null ? "" : StringUtil.bytesToString(picture().md5);
    }

    public String getWechatAuthKey() {
        return picture() == null ? "" : StringUtil.bytesToString(picture().sessionId);
    }

    public String getWechatCdnLdPicAeskey() {
        return picture() == null ? "" : StringUtil.bytesToString(picture().aesKey);
    }
}
