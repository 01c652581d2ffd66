package com.tencent.wework.statistics;

import com.tencent.wework.common.utils.StatisticsUtil;

import unnamed.AccountUtil;
import unnamed.Logger2;

/**
 * Short entry points of the usage statistics (StatisticsUtil keeps the totals): counts by report
 * id and key, the named count items, and records of the signed-in user.
 */
public class SS {
    private static final String TAG = "SS";

    /** The report id the named count items are added up under, each under its own name. */
    private static final int COUNT_ITEM_REPORT_ID = 0;

    /** Named counts. */
    public enum EmCountReportItem {
        TRANSLATE_MESSAGE_MENU_SHOW,
        SELECT_IMAGE_COUNT,
        KEFUMSG_VID,
        ADD_CONTACT_WECHAT_CLICK,
        GROUP_ADD_CONTACT_DEFINE_CLICK,
        SIGLE_ADD_CONTACT_DEFINE_CLICK,
    }

    private SS() {
    }

    /** Adds count to the key of the report. */
    public static void report(int reportId, String key, int count) {
        StatisticsUtil.reportCount(reportId, key, count);
    }

    /** Same as report(int, String, int). */
    public static void c(int reportId, String key, int count) {
        report(reportId, key, count);
    }

    /** Adds count to the item. */
    public static void report(EmCountReportItem item, int count) {
        StatisticsUtil.reportCount(COUNT_ITEM_REPORT_ID, item.name(), count);
    }

    /** Same as report(EmCountReportItem, int). */
    public static void a(EmCountReportItem item, int count) {
        report(item, count);
    }

    /** Same as report(EmCountReportItem, int). */
    public static void addCountReport(EmCountReportItem item, int count) {
        report(item, count);
    }

    /** Same as report(EmCountReportItem, int). */
    public static void reportCount(EmCountReportItem item, int count) {
        report(item, count);
    }

    /** Adds value to the key of the report, for the signed-in user. */
    public static void addCommonRecordPbByVid(int reportId, String key, int value) {
        Logger2.d(TAG, "addCommonRecordPbByVid", AccountUtil.getVid(), reportId, key, value);
        StatisticsUtil.reportValue(reportId, key, value);
    }

    /** Counts one record of the key with a text value (logged), for the signed-in user. */
    public static void addCommonRecordByVid(int reportId, String key, String value) {
        Logger2.d(TAG, "addCommonRecordByVid", AccountUtil.getVid(), reportId, key, value);
        StatisticsUtil.report(reportId, key);
    }
}
