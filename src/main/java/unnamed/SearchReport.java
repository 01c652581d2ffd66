package unnamed;

import com.tencent.wework.common.utils.StatisticsUtil;

/** The global search's usage reports (counted under the search's report id). */
public enum SearchReport {
    /** The add-friend search was started from a phone, mail or account key. */
    NEW_FRIEND("search_new_friend");

    private static final int REPORT_ID = 78502164;

    private final String key;

    SearchReport(String key) {
        this.key = key;
    }

    public Event build() {
        return new Event(key);
    }

    /** One occurrence, counted by report(). */
    public static class Event {
        private final String key;

        Event(String key) {
            this.key = key;
        }

        public void report() {
            StatisticsUtil.report(REPORT_ID, key);
        }
    }
}
