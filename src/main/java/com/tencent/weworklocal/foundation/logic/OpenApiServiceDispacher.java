package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.weworklocal.foundation.callback.ICommonCallback;
import com.tencent.weworklocal.foundation.callback.ICommonCallback3;
import com.tencent.weworklocal.foundation.callback.ICommonResultDataCallback;
import com.tencent.weworklocal.foundation.utils.CloudServiceUtil;

import unnamed.Logger2;

/**
 * Sends open-API calls to the SaaS OpenApiService when the cloud service is open and SaaS is
 * logged in, and to the local superclass otherwise. Each wrapper callback forwards every argument
 * unchanged, adapting between the two callback types.
 */
public class OpenApiServiceDispacher extends OpenApiService {

  private static final String TAG = "OpenApiServiceDispacher";

  protected OpenApiServiceDispacher(long nativeHandle) {
    super(nativeHandle);
  }

  /**
   * Any exception during the lookup yields null.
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
  public void GetUrlActionCode(String str, int actionType, ICommonResultDataCallback iCommonResultDataCallback) {
    // This call has no per-call availability flag, so only the global cloud-service state decides.
    if (CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin()) {
      getSaasService().GetUrlActionCode(str, actionType, new com.tencent.wework.foundation.callback.ICommonResultDataCallback() {
        @Override
        public void onResult(int errCode, byte[] resultData) {
          iCommonResultDataCallback.onResult(errCode, resultData);
        }
      });
      return;
    }

    super.GetUrlActionCode(str, actionType, iCommonResultDataCallback);
  }

  @Override
  public void TransferAppArchNodes2QYHArchNodes(long j, long[] orgIds, long[] partIds, long[] userVids, String deptIDs, long n, boolean cloudServiceAvailable, ICommonCallback iCommonCallback) {
    // The SaaS call takes no leading j; it is used only on the local path.
    if (cloudServiceAvailable && CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin()) {
      getSaasService().TransferAppArchNodes2QYHArchNodes(orgIds, partIds, userVids, deptIDs, n, new com.tencent.wework.foundation.callback.ICommonCallback() {
        @Override
        public void call(int i, long j, long j2, byte[] bArr) {
          iCommonCallback.call(i, j, j2, bArr);
        }
      });
      return;
    }
    // The local path always gets false here, whatever cloudServiceAvailable was. The other
    // Transfer methods pass the flag through.
    super.TransferAppArchNodes2QYHArchNodes(j, orgIds, partIds, userVids, deptIDs, n, false, iCommonCallback);
  }

  @Override
  public void TransferQYHArchNodes2AppArchNodes(long appId, String[] externalCorpIds, String[] userVids, String[] departments, String app, long msgId, boolean cloudServiceAvailable, ICommonCallback iCommonCallback) {
    if (cloudServiceAvailable && CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin()) {
      // appId is not sent on the SaaS path.
      getSaasService().TransferQYHArchNodes2AppArchNodes(externalCorpIds, userVids, departments, app, msgId, new com.tencent.wework.foundation.callback.ICommonCallback() {
        @Override
        public void call(int i, long j, long j2, byte[] bArr) {
          iCommonCallback.call(i, j, j2, bArr);
        }
      });
      return;
    }
    super.TransferQYHArchNodes2AppArchNodes(appId, externalCorpIds, userVids, departments, app, msgId, cloudServiceAvailable, iCommonCallback);
  }

  @Override
  public void TransferChatIdToRoomId(long j, String str, boolean cloudServiceAvailable, ICommonCallback3 iCommonCallback3) {
    if (cloudServiceAvailable && CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin()) {
      WwOpenapi.ChatIdToRoomIdReq chatIdToRoomIdReq = new WwOpenapi.ChatIdToRoomIdReq();
      chatIdToRoomIdReq.corpappid = j;
      chatIdToRoomIdReq.chatid = str;
      getSaasService().TransferChatIdToRoomId(chatIdToRoomIdReq, new com.tencent.wework.foundation.callback.ICommonCallback3() {
        @Override
        public void call(int i, long j, long j2, String str0, byte[][] bArr) {
          iCommonCallback3.call(i, j, j2, str0, bArr);
        }
      });
      return;
    }
    super.TransferChatIdToRoomId(j, str, cloudServiceAvailable, iCommonCallback3);
  }

  @Override
  public void TransferRoomIdToChatId(long j, long j2, boolean cloudServiceAvailable, ICommonCallback3 iCommonCallback3) {
    if (cloudServiceAvailable && CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin()) {
      WwOpenapi.RoomIdToChatIdReq roomIdToChatIdReq = new WwOpenapi.RoomIdToChatIdReq();
      roomIdToChatIdReq.corpappid = j;
      roomIdToChatIdReq.roomid = j2;
      // The bind corp id comes from this package's Application, not from the SaaS profile.
      roomIdToChatIdReq.bindCorpid = Application.getInstance().getCorpId();
      Logger2.w(TAG, "my corpid = ", Application.getInstance().getCorpId());
      getSaasService().TransferRoomIdToChatId(roomIdToChatIdReq, new com.tencent.wework.foundation.callback.ICommonCallback3() {
        @Override
        public void call(int i, long j, long j2, String str0, byte[][] bArr) {
          iCommonCallback3.call(i, j, j2, str0, bArr);
        }
      });
      return;
    }
    super.TransferRoomIdToChatId(j, j2, cloudServiceAvailable, iCommonCallback3);
  }
}
