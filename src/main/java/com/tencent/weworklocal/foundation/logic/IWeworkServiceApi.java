/*
 * Declares the services that the logic layer asks of its host. These cover device and build
 * identity, network and foreground state, alarms, conversation lookup, local paths for message
 * media, video compression, and log and record uploads. Only signatures are given here, so
 * results, threading and error behaviour belong to each implementation. Two separate Conversation
 * types appear: the protobuf WwConversation.Conversation is returned by the lookups, while the
 * model Conversation from another package is what getConversationAvatarData takes.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.WeatherAssistantPushLocationPromise;
import com.tencent.weworklocal.foundation.model.pb.WwConversation;

import java.util.AbstractMap;
import java.util.List;

/**
 * 企业微信逻辑接口
 */
public interface IWeworkServiceApi {
    // 获取的是手机系统的androidID
    String GetAndroidID();

    String GetOaid();

    // 获取的是设备id
    String getDeviceId();

    // 获取的是设备id
    String ApiDeviceId();

    String getRom();

    String getAppVersion();

    String getChannelId();

    String getMailServerConfigPath();

    String getOs();

    String getLanguage();

    String getWifiBssid();

    String GetFacebookAttributionid();

    /**
     * Returns the protobuf conversation message, not the model Conversation type that
     * getConversationAvatarData accepts, so callers convert between the two where needed.
     */
    WwConversation.Conversation getConversationBySessionId(String sessionId);

    WwConversation.Conversation getConversationByRemoteId(long remoteConversationId);

    /**
     * The int cookie identifies the alarm, and stopAlarm takes the same value to cancel it; the
     * trigger time is expressed in seconds, while getSystemTimeMilliSec reports milliseconds.
     */
    boolean startAlarm(int logicCookie, int triggerTimeSec);

    boolean stopAlarm(int logicCookie);

    long getSystemTimeMilliSec();

    boolean isAppForeground();

    int getNetType();

    boolean isNetCapabilityValidated();

    int getPushType();

    String getDeviceType();

    String getDeviceStatusInfo();

    String getNetworkStatusInfo();

    String getTotalStorage();

    String getTotalMem();

    String getDevice();

    String getManufaturer();

    String getModel();

    String getPackageName();

    boolean deleteAppData();

    String getClientIp();

    boolean isTestMode();

    boolean isPad();

    boolean isOnlyIntranalNetwork();

    String getAppId();

    boolean isGovernmentApp();

    boolean isUseDeparmentNewMode();

    boolean isDebug();

    boolean isRDM();

    String getNetworkDetectZipLogPath();

    /**
     * Takes the model Conversation from the com.tencent.wework package and returns raw image bytes
     * rather than a path.
     */
    byte[] getConversationAvatarData(Conversation conversation_);

    String getConversationPhotoByRemoteId(long remoteConversationId);

    String getConversationNameByRemoteId(long remoteConversationId);

    String getZipFileContent();

    String getCrashFileContent();

    void deleteJsMonitorFileContent();

    String getJsMonitorFileContent();

    String getMonitorFileContent();

    void deleteMonitorFileContent();

    void autoCheckinFailNotify(String aPPID);

    void startAutoCheckin(long vid, int requestId, byte[] responseData);

    void PreDownloadImageWithURL(String pbImage);

    void deleteNetworkDetectLog();

    void addCommonRecordByVid(int key, String string_value, String sub_key);

    void addCommonRecordByGid(int key, String string_value, String sub_key);

    void addCommonRecordByVid2(int key, String string_value, long longvue_value, String subkey);

    void addCommonRecordByCorpid(int key, String string_value, String sub_key);

    void addCommonRecordPbByVid(int key, String string_value, int vid);

    boolean videoCompress_needCompress(long fileSize);

    boolean videoCompress_compressing(String localPath, String localCompressPath);

    String videoCompress_getCompressVideoPath(String pbfile);

    void echoNetworkInfo(String string_value);

    void startRequestLocationForWeatherAssistant(WeatherAssistantPushLocationPromise weatherAssistantPushLocationPromise);

    void initServiceEngine();

    boolean isAndroidBox();

    boolean isBetaPackage();

    boolean isRegularTest();

    byte[] fixImageOrientationByPath(String src, String dest);

    String createImageThumbnailPath(String localPath);

    String createImageMidthumbnailPath(String localPath);

    /**
     * This group of path getters takes serialized file or media info as a byte array plus a
     * message type, and maps them to a local path string.
     */
    String getImageMessageThumbnailDownloadPath(byte[] imageOrFileOrVedio, int messageType);

    String getMessageFileDownloadPath(byte[] file_info, int messageType);

    String getVideoLocalPath(byte[] imageOrFileOrVedio, int messageType);

    String getMessageVideoDownloadPath(byte[] file_info, int messageType);

    String getFileLocalPath(byte[] file_info, int messageType);

    String getMessageLinkDownloadPath(byte[] file_info, int messageType);

    void addOssLogInfo(String body);

    void addMiniteErrorReport(int commonKey, String commonSubKey, int module, String appVersion, int appId, String msg, String appType, int seq, int type, String channelUrl, String msgInfo, String traceID, int commonValue);

    void chatTaskDoUploadCdnBin(long session_id, boolean is_thumb, String db_key, String media_id, String url, String bin_key, String cdn_ip, int cdn_port, long file_length, String auth_key);

    void chatTaskDoRenewCdnBin(long session_id, String file_id, String[] ip_list, int[] port_list);

    String createVideothumbnailPath(String localPath);

    String get_backward_local_path(byte[] encryptFileInfo, int messageType);

    /**
     * Returns several results for one encrypted file info, each pairing an Integer with a path
     * String, whereas get_backward_local_path yields a single path.
     */
    List<AbstractMap.SimpleEntry<Integer, String>> get_forward_local_path(byte[] encryptFileInfo);

    /**
     * Unlike addOssLogInfo, which takes a String body, this variant takes serialized bytes along
     * with an int that states how the body is compressed.
     */
    void addOssPbLogInfo(int body_compress_type, byte[] ossMsg);
}
