/*
 * Reports HTTP DNS failures as a single warning line built from the innermost cause and its top
 * stack frames. Successful reports and resolved addresses produce no output.
 */
package unnamed;

import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity2;

import java.net.InetAddress;

import moai.httpdns.HttpDns;

public class HttpDnsLogListener implements HttpDns.ResultListener {
    final DebugFlagSettingActivity2 activity;
    public HttpDnsLogListener(DebugFlagSettingActivity2 _activity) {
        activity = _activity;
    }

    
@Override
public void onReport(boolean success, Throwable throwable) {
            if (!success) {
                StringBuilder desc = new StringBuilder(128);
                if (throwable != null) {
                    // Walks down the cause chain, so the exception logged is the deepest one
                    // rather than the wrapper.
                    while (throwable.getCause() != null) {
                        throwable = throwable.getCause();
                    }
                    StackTraceElement[] stack = throwable.getStackTrace();
                    if (stack != null && stack.length > 0) {
                        // Semicolons in the exception text become "##" and frames are joined with
                        // "|", keeping the message one delimited line; at most 10 frames are
                        // added, so a 25-frame stack yields 10.
                        desc.append(throwable.toString().replace(";", "##"));
                        for (int i = 0; i < Math.min(stack.length, 10); i++) {
                            desc.append("|");
                            desc.append(stack[i]);
                        }
                    }
                }
                // Written even when desc is empty, such as with a null throwable or an empty
                // stack.
                Logger2.w("HttpDnsLogListener", desc.toString());
            }
        }

@Override
public void onResolved(HttpDns.DnsType dnsType, InetAddress[] addresses) {
        }

}
