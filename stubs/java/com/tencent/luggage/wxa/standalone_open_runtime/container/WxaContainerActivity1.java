// Stand-in for the mini-program host SDK's container screen 1 (outside code,
// com.tencent.luggage.wxa.standalone_open_runtime.container.WxaContainerActivity1): a mini program
// runs in one of five such screens, each in its own task; no mini-program runtime is part of this build.
package com.tencent.luggage.wxa.standalone_open_runtime.container;

import android.app.Activity;

public class WxaContainerActivity1 extends Activity {
}
