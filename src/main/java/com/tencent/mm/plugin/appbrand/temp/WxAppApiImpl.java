package com.tencent.mm.plugin.appbrand.temp;

import com.tencent.mm.api.IWxApp;

/**
 * The host's mini-program bridge, registered with MK under {@link IWxApp} in
 * WwApplication.attachBaseContext so the mini-program SDK can find its host.
 */
public class WxAppApiImpl implements IWxApp {
}
