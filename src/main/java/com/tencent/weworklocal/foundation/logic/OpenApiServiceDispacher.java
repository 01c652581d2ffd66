/*
 * Chooses, per call, between two open-API backends: the service of the SaaS-side profile and the
 * local implementation inherited from OpenApiService. Each override sends the call to the SaaS
 * service when CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin() holds and, for the Transfer
 * methods, the caller's cloudServiceAvailable flag is also true. On that route the caller's
 * callback is wrapped in an anonymous adapter of the SaaS callback type, which relays its
 * arguments unchanged; otherwise the call goes to super. The unqualified Application belongs to
 * this package, while the fully qualified one supplies the SaaS profile.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.weworklocal.foundation.callback.ICommonCallback;
import com.tencent.weworklocal.foundation.callback.ICommonCallback3;
import com.tencent.weworklocal.foundation.callback.ICommonResultDataCallback;
import com.tencent.weworklocal.foundation.utils.CloudServiceUtil;

import unnamed.Logger2;

public class OpenApiServiceDispacher extends OpenApiService {

  private static final String TAG = "OpenApiServiceDispacher";

  protected OpenApiServiceDispacher(long nativeHandle) {
    super(nativeHandle);
  }

  /**
   * Looks up the SaaS open-API service through the current SaaS profile; any Throwable during the
   * lookup is swallowed and null is returned instead.
   */
  public static com.tencent.wework.foundation.logic.OpenApiService getSaasService() {
    com.tencent.wework.foundation.logic.OpenApiService openApiServiceSaas = null;
    try {
      openApiServiceSaas = com.tencent.wework.foundation.logic.Application.getInstance().GetProfileManager()
              .GetCurrentProfile().getServiceManager().getOpenApiService();
    } catch (Throwable throwable) {
    }
    return openApiServiceSaas;
  }

  @Override
  public void GetUrlActionCode(String url, int actionType, ICommonResultDataCallback callback) {
    if (CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin()) {
      getSaasService().GetUrlActionCode(url, actionType, new com.tencent.wework.foundation.callback.ICommonResultDataCallback() {
        @Override
        public void onResult(int errCode, byte[] resultData) {
          callback.onResult(errCode, resultData);
        }
      });
      return;
    }

    super.GetUrlActionCode(url, actionType, callback);
  }

  @Override
  public void TransferAppArchNodes2QYHArchNodes(long appId, long[] orgIds, long[] partIds, long[] userVids, String deptIDs, long n, boolean cloudServiceAvailable, ICommonCallback callback) {
    // The SaaS call takes no leading appId; it is used only on the local path.
    if (cloudServiceAvailable && CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin()) {
      getSaasService().TransferAppArchNodes2QYHArchNodes(orgIds, partIds, userVids, deptIDs, n, new com.tencent.wework.foundation.callback.ICommonCallback() {
        @Override
        public void call(int errorCode, long value, long extra, byte[] data) {
          callback.call(errorCode, value, extra, data);
        }
      });
      return;
    }
    // The local path passes false for cloudServiceAvailable, whereas the other Transfer overrides
    // pass the caller's value through.
    super.TransferAppArchNodes2QYHArchNodes(appId, orgIds, partIds, userVids, deptIDs, n, false, callback);
  }

  @Override
  public void TransferQYHArchNodes2AppArchNodes(long appId, String[] externalCorpIds, String[] userVids, String[] departments, String app, long msgId, boolean cloudServiceAvailable, ICommonCallback callback) {
    if (cloudServiceAvailable && CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin()) {
      getSaasService().TransferQYHArchNodes2AppArchNodes(externalCorpIds, userVids, departments, app, msgId, new com.tencent.wework.foundation.callback.ICommonCallback() {
        @Override
        public void call(int errorCode, long value, long extra, byte[] data) {
          callback.call(errorCode, value, extra, data);
        }
      });
      return;
    }
    // The local path keeps appId, which the SaaS call above does not take.
    super.TransferQYHArchNodes2AppArchNodes(appId, externalCorpIds, userVids, departments, app, msgId, cloudServiceAvailable, callback);
  }

  @Override
  public void TransferChatIdToRoomId(long appId, String chatId, boolean cloudServiceAvailable, ICommonCallback3 callback) {
    if (cloudServiceAvailable && CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin()) {
      // The SaaS call takes a request object, so appId becomes corpappid and chatId becomes
      // chatid.
      WwOpenapi.ChatIdToRoomIdReq chatIdToRoomIdReq = new WwOpenapi.ChatIdToRoomIdReq();
      chatIdToRoomIdReq.corpappid = appId;
      chatIdToRoomIdReq.chatid = chatId;
      getSaasService().TransferChatIdToRoomId(chatIdToRoomIdReq, new com.tencent.wework.foundation.callback.ICommonCallback3() {
        @Override
        public void call(int errorCode, long value, long extra, String text, byte[][] data) {
          callback.call(errorCode, value, extra, text, data);
        }
      });
      return;
    }
    super.TransferChatIdToRoomId(appId, chatId, cloudServiceAvailable, callback);
  }

  @Override
  public void TransferRoomIdToChatId(long appId, long roomId, boolean cloudServiceAvailable, ICommonCallback3 callback) {
    if (cloudServiceAvailable && CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin()) {
      WwOpenapi.RoomIdToChatIdReq roomIdToChatIdReq = new WwOpenapi.RoomIdToChatIdReq();
      roomIdToChatIdReq.corpappid = appId;
      roomIdToChatIdReq.roomid = roomId;
      // The request also carries this package's Application corp id as bindCorpid, which is then
      // logged at warning level.
      roomIdToChatIdReq.bindCorpid = Application.getInstance().getCorpId();
      Logger2.w(TAG, "my corpid = ", Application.getInstance().getCorpId());
      getSaasService().TransferRoomIdToChatId(roomIdToChatIdReq, new com.tencent.wework.foundation.callback.ICommonCallback3() {
        @Override
        public void call(int errorCode, long value, long extra, String text, byte[][] data) {
          callback.call(errorCode, value, extra, text, data);
        }
      });
      return;
    }
    super.TransferRoomIdToChatId(appId, roomId, cloudServiceAvailable, callback);
  }
}
