package com.zwfw.YueZhengYi.wxapi;

import android.app.Activity;

/**
 * The screen WeChat returns to after a share or an invite sent from the app. Its static flags
 * carry the outcome to the screen that started the share (the picker reads and resets
 * isSuccessFlag on resume).
 */
public class WXEntryActivity extends Activity {
    /** The last share's outcome: -1 none pending, -2 waiting for WeChat, 0 sent, other values failed. */
    public static int isSuccessFlag = -1;
    /** WeChat's result code of the last share from a web page (-2 while waiting). */
    public static int shareResultCode = -1;
}
