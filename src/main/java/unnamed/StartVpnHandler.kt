/*
 * Handles the startVPN JS call in two stages. handle validates vpnUrl and scheme, then posts a
 * StartVpnLoginTask to the main thread; its callback gets an auth code, records the callbackId in
 * pendingCallbackId and hands the bundle to the JS API found as "ext_sfvpn_startVPN". The page's
 * final answer comes later through onTPFEvent, which resolves and clears the pending id.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils
import com.google.gson.Gson
import com.tencent.smtt.sdk.QbSdk
import java.net.URI

class StartVpnHandler(handler: JsApi2?) :
    BaseJsApi(
        handler,
        "startVPN"
    ),
    JsApiListener {

    private val gson by lazy {
        Gson()
    }
    /**
     * Holds one pending call at a time; an empty string means none, and a newer login overwrites
     * an older id.
     */
    internal var pendingCallbackId: String = ""

    /**
     * Subscribes at construction to start-topic events, which then arrive in onTPFEvent.
     */
    init {
        EventCenter.getInstance().subscribe(
            this,
            arrayOf(
                "ext_sfvpn_startVPN"
            )
        )
    }

    /**
     * Reads the "param" entry as a JSON object; a missing or empty entry yields an empty map, and
     * malformed JSON throws to the caller.
     */
    internal fun parseParam(
        bundle: Bundle?
    ): Map<String, String> {
        val param = bundle?.getString(
            "param"
        )
        return if (param != null && param.isNotEmpty()) {
            gson.fromJson(
                param,
                MutableMap::class.java
            ) as MutableMap<String, String>
        } else {
            emptyMap()
        }
    }

    public override fun handle(
        callerBrowser: JsApi2?,
        callbackId: String?,
        bundle: Bundle?
    ) {
        val startTime = System.currentTimeMillis()
        val scheme = bundle?.getString(
            "scheme"
        )
        val vpnAddress = bundle?.getString(
            "vpnUrl"
        )
        // The address is saved before any check, so a call that then fails still leaves its
        // vpnUrl, possibly null, in preferences.
        ConfigFactory.getInstance().getPreferences().setString(
            "key_jsapi_vpn_address",
            vpnAddress
        )
        Logger2.log(
            4,
            "StartVPNForGDZF",
            "StartVPN vpnAddress $vpnAddress"
        )
        // Checks run in order: vpnUrl, scheme, URI syntax, scheme content; each failure sends its
        // own message and reports code 1.
        if (!TextUtils.isEmpty(vpnAddress)) {
            if (!TextUtils.isEmpty(scheme)) {
                try {
                    // URI.create throws on invalid syntax, which lands in the catch below with the
                    // same "unsupported vpnUrl" failure.
                    val uri = URI.create(vpnAddress)
                    if (uri == null) {
                        notifyFail(
                            callbackId,
                            "unsupported vpnUrl"
                        )
                        report(
                            reportKey,
                            startTime,
                            1
                        )
                        return
                    }
                } catch (throwable: Throwable) {
                    notifyFail(
                        callbackId,
                        "unsupported vpnUrl"
                    )
                    report(
                        reportKey,
                        startTime,
                        1
                    )
                    return
                }
                // Case-sensitive: "sfminiconnect" must appear exactly as written somewhere in the
                // scheme.
                val contains = scheme != null && scheme.contains(
                    "sfminiconnect",
                    false
                )
                if (contains) {
                    // The login step is posted to the main thread, so handle returns before any
                    // result is sent.
                    ThreadUtil2.runOnMainThread(
                        StartVpnLoginTask(
                            this,
                            bundle,
                            vpnAddress,
                            scheme,
                            callerBrowser,
                            callbackId,
                            startTime
                        )
                    )
                } else {
                    notifyFail(
                        callbackId,
                        "unsupported scheme"
                    )
                    report(
                        reportKey,
                        startTime,
                        1
                    )
                }
            } else {
                notifyFail(
                    callbackId,
                    "missing scheme"
                )
                report(
                    reportKey,
                    startTime,
                    1
                )
            }
        } else {
            notifyFail(
                callbackId,
                "missing vpnUrl"
            )
            report(
                reportKey,
                startTime,
                1
            )
        }
    }

    public override fun onTPFEvent(
        topic: String,
        msgCode: Int,
        arg1: Int,
        arg2: Int,
        obj: Any?
    ) {
        Logger2.log(
            4,
            "StartVPNForGDZF",
            (
                (
                    (
                        (
                            (
                                "onTPFEvent topic " + topic).plus(
                                ", msgCode " + msgCode
                            )
                            ).plus(
                            ", arg1 " + arg1
                        )
                        ).plus(", arg2 $arg2") + ", obj $obj"
                )
            )
        )
        // Start-topic events with msgCode 1 clear the web view cache on the main thread; other
        // codes on that topic are only logged.
        if (TextUtils.equals(
                "ext_sfvpn_startVPN",
                topic
            )
        ) {
            if (msgCode == 1) {
                ThreadUtil2.runOnMainThread(
                    StartVpnClearDnsTask
                )
            }
        } else {
            val pendingCallbackId = this.pendingCallbackId
            // Only a topic_jsapi event with msgCode 100 resolves the call, and only while one is
            // pending; arg1 0 takes the success path, and any other arg1 is echoed in the failure
            // text.
            if (!TextUtils.isEmpty(pendingCallbackId) && topic == "topic_jsapi" && msgCode == 100) {
                if (arg1 == 0) {
                    val activity = WwActivityManager.getInstance().topActivity
                    QbSdk.clearAllWebViewCache(
                        activity,
                        false
                    )
                    notifySuccess(
                        this.pendingCallbackId,
                        null
                    )
                } else {
                    notifyFail(
                        this.pendingCallbackId,
                        "vpn app login error $arg1"
                    )
                }
                // Clearing the id makes a repeated event do nothing until the next login sets it
                // again.
                this.pendingCallbackId = ""
            }
        }
    }
}
