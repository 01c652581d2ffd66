package com.tencent.wework.common.utils;

import java.util.HashMap;
import java.util.Map;

import unnamed.Logger2;

/**
 * Usage statistics: counts and values by report id and key, added up in memory for this process
 * and written to the log.
 */
public class StatisticsUtil {
    private static final String TAG = "StatisticsUtil";

    private static final Map<String, Long> sCounts = new HashMap<>();

    /** The report id the named count items are added up under, each under its own name. */
    private static final int COUNT_ITEM_REPORT_ID = 0;

    /** Named counts. */
    public enum EmCountReportItem {
        ADD_CONTACT_SEARCH_CLICK,
        ADD_CONTACT_WECHAT_CLICK,
        GROUP_ADD_CONTACT_DEFINE_CLICK,
        SIGLE_ADD_CONTACT_DEFINE_CLICK,
        KEFUMSG_VID,
        SELECT_IMAGE_COUNT,
        TRANSLATE_MESSAGE_MENU_SHOW,
        PSTN_DIALPAD_CLICK,
        PSTN_MULTI_OTHER_OVERLIMIT,
        PSTN_SESSIONNUM_CLICK,
        VOIP_RECALL_POP,
        AskExpenseEntryCnt,
        AskLeaveEntryCnt,
        SPGuideBannerShow,
        SPOtherAdd,
        SPOtherEnter,
    }

    private StatisticsUtil() {
    }

    /** Adds count to the key's total. */
    public static void reportCount(int reportId, String key, int count) {
        add(reportId, key, count);
    }

    /** Adds count to the item's total. */
    public static void reportCount(EmCountReportItem item, int count) {
        add(COUNT_ITEM_REPORT_ID, item.name(), count);
    }

    /** Adds count to the item's total (the same as reportCount). */
    public static void report(EmCountReportItem item, int count) {
        reportCount(item, count);
    }

    /** Adds count to the key's total (the same as reportCount). */
    public static void report(int reportId, String key, int count) {
        add(reportId, key, count);
    }

    /** Counts one occurrence of the key for that pair of values (e.g. a card's target and extra). */
    public static void report(int reportId, String key, int arg1, int arg2) {
        add(reportId, key + ":" + arg1 + ":" + arg2, 1);
    }

    /** Counts one occurrence of the key. */
    public static void report(int reportId, String key) {
        add(reportId, key, 1);
    }

    /** Adds the value to the key's total. */
    public static void reportValue(int reportId, String key, int value) {
        add(reportId, key, value);
    }

    /** Records the value under the key and sub key for the signed-in user (the core's common record). */
    public static void addCommonRecordByVid(int key, String subKey, String value) {
        com.tencent.weworklocal.foundation.impl.WeworkServiceImpl.getInstance().addCommonRecordByVid(key, value, subKey);
    }

    private static void add(int reportId, String key, long value) {
        final String name = reportId + ":" + key;
        final long total;
        synchronized (sCounts) {
            Long old = sCounts.get(name);
            total = (old == null ? 0 : old) + value;
            sCounts.put(name, total);
        }
        Logger2.d(TAG, "report", name, value, total);
    }
}
