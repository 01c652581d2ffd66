/*
 * Receives Honor push events. Each message is logged, handed to a notification helper under the
 * "honor" source, and followed by a conversation sync one second later. The helper is the only
 * shared state: it is created by the first message and released in onDestroy. New tokens are saved
 * only when they are not blank.
 */
package com.dorbebex.push.service

import com.hihonor.push.sdk.HonorMessageService
import com.hihonor.push.sdk.HonorPushDataMsg
import com.tencent.weworklocal.foundation.logic.ConversationService
import unnamed.Logger
import unnamed.PushNotificationHelper
import unnamed.Scheduler
import unnamed.TokenStore

class HonorPushService : HonorMessageService() {
    private var pushNotificationHelper: PushNotificationHelper? = null
    private val TAG = "HonorPushService"

    companion object {
        /**
         * 同步会话
         */
        @JvmStatic
        fun syncConversations() {
            // Runs the SaaS sync first and then the regular sync on the calling thread.
            ConversationService.getService().SyncForSaas()
            ConversationService.getService().Sync()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // This does nothing if no message arrived, because only onMessageReceived creates the
        // helper.
        pushNotificationHelper?.release()
    }


    // 当有消息到达时会触发该方法
    override fun onMessageReceived(msg: HonorPushDataMsg?) {
        Logger.d(TAG, "onMessageReceived");
        if (msg?.data?.isNotEmpty() == true) {
            Logger.d("HuaweiHmsMessageService", "Message data payload: " + msg?.data)
        }

        // The helper is created on the first message and reused for later ones; onDestroy
        // releases it.
        pushNotificationHelper = pushNotificationHelper ?: PushNotificationHelper(this)
        // A null message or null data becomes an empty string, so the helper always gets a
        // non-null payload.
        pushNotificationHelper?.handleMessage(msg?.data ?: "", "honor")


        // Every message schedules its own sync, so three quick messages run three syncs.
        scheduleSyncDelayed()
    }

    override fun onNewToken(pushToken: String?) {
        Logger.d(TAG, "onNewToken token");
        // Null, empty and whitespace-only tokens are rejected before they are stored.
        if (pushToken.isNullOrBlank())
        {
        Logger.w(TAG, "onNewToken", "token is null or empty!")
           return
        }
            Logger.d(TAG, "onNewToken", "register token")
            TokenStore.saveToken(pushToken)

    }

    fun scheduleSyncDelayed() {
        Scheduler.runDelayed({
            syncConversations()
        }, 1000L)
    }
}
