// Stand-in for the moai HttpDns library (outside code): resolves the hosts it was given fixed
// addresses for from that table; other hosts go to the system resolver. There is no DNS server.
package moai.httpdns;

import android.content.Context;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The library's short-named setup calls: a (report listener; log listener), P (fixed addresses),
 * K (hosts resolved by HTTP DNS), J (host patterns it may serve), av (start: resolves the fixed
 * hosts and reports each).
 */
public final class HttpDns {
    /** Where an answer came from. */
    public enum DnsType {
        HTTP, LOCAL
    }

    /** Hears whether a resolution worked, and the addresses found. */
    public interface ResultListener {
        void onReport(boolean success, Throwable throwable);

        void onResolved(DnsType dnsType, InetAddress[] addresses);
    }

    /** Hears the library's log lines from the given level up. */
    public interface LogListener {
        void onLog(int level, String tag, String msg);
    }

    private static final Map<String, List<String>> sFixedIps = new ConcurrentHashMap<>();
    private static final List<String> sHosts = new ArrayList<>();
    private static final List<String> sPatterns = new ArrayList<>();
    private static ResultListener sResultListener;
    private static LogListener sLogListener;
    private static int sLogLevel;

    private HttpDns() {
    }

    public static synchronized void a(ResultListener listener) {
        sResultListener = listener;
    }

    public static synchronized void a(int level, LogListener listener) {
        sLogLevel = level;
        sLogListener = listener;
    }

    public static synchronized void P(Map<String, List<String>> fixedIps) {
        sFixedIps.clear();
        sFixedIps.putAll(fixedIps);
    }

    public static synchronized void K(String[] hosts) {
        sHosts.clear();
        sHosts.addAll(java.util.Arrays.asList(hosts));
    }

    public static synchronized void J(String[] patterns) {
        sPatterns.clear();
        sPatterns.addAll(java.util.Arrays.asList(patterns));
    }

    /** Starts: every host of the fixed table is resolved to its addresses and reported. */
    public static synchronized void av(Context context) {
        log(4, "start, hosts " + sHosts + ", patterns " + sPatterns);
        for (Map.Entry<String, List<String>> entry : sFixedIps.entrySet()) {
            try {
                List<InetAddress> addresses = new ArrayList<>();
                for (String ip : entry.getValue()) {
                    addresses.add(InetAddress.getByName(ip));
                }
                log(4, entry.getKey() + " -> " + entry.getValue());
                if (sResultListener != null) {
                    sResultListener.onResolved(DnsType.HTTP, addresses.toArray(new InetAddress[0]));
                    sResultListener.onReport(true, null);
                }
            } catch (Exception e) {
                log(6, entry.getKey() + " failed: " + e);
                if (sResultListener != null) {
                    sResultListener.onReport(false, e);
                }
            }
        }
    }

    private static void log(int level, String msg) {
        if (sLogListener != null && level >= sLogLevel) {
            sLogListener.onLog(level, "HttpDns", msg);
        }
    }
}
