package com.garsadex.minisdk;

/**
 * @brief setSpaConfig 接口的回调
 */
public interface VpnSetSpaConfigCallBack {
    /**
     * @brief           setSpaConfig接口的回调函数
     */
    void setSpaSecretCallBack(int errCode, String strMsg,String authCode);
}
