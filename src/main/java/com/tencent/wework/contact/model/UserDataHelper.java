/*
 * Holds back department rows from search results until a qualifying network user-search response
 * arrives, then appends them to that response. When the data flag is on and the helper serves a
 * department search activity or a SELECT search, each operateUserList call does one of two things.
 * In START it moves department rows into a pending list. Once a first response with check_employee
 * 1 and type 2 arrives, it appends the pending rows. The helper stays in the released state until
 * resetSearch, which a new query needs before rows are buffered again.
 */
package com.tencent.wework.contact.model;

import android.app.Activity;

import com.tencent.wework.contact.controller.DepartmentSearchActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.Logger2;

public class UserDataHelper {

    /**
     * START buffers department rows; NET_SEARCH_USER_FINISH releases them.
     */
    enum Statue {
        START,
        NET_SEARCH_USER_FINISH
    }

    /**
     * 数据针对的搜索类型 通的还是选人
     */
    public enum SearchType {
        COMMON,
        SELECT
    }

    private final Activity mActivity;
    private final SearchType searchType;
    private Statue statue = Statue.START;
    /**
     * Department rows held back across calls. Filled in START, emptied when released or on reset.
     */
    private final List<ContactItem> tempList;

    public UserDataHelper(Activity activity, SearchType t) {
        mActivity = activity;
        searchType = t;
        tempList = new ArrayList<>();
    }

    public void resetSearch() {
        statue = Statue.START;
        tempList.clear();
        Logger2.i("UserDataHelper", "resetSearch");
    }

    /**
     * Mutates and returns the list it was given, or a new empty list for null. If the flag is off,
     * or neither the activity nor the search type matches, the list passes through untouched.
     * Example: in START, [user, dept, user] becomes [user, user] and dept is buffered. A later
     * call with firstResp true, check_employee 1 and type 2 switches the state and returns its own
     * list followed by dept.
     */
    public List<ContactItem> operateUserList(List<ContactItem> list, int type, boolean firstResp, int check_employee, boolean is_support_front_false_data) {
        if (list == null) {
            list = new ArrayList<>();
        }

        if (!is_support_front_false_data) {
            return list;
        }

        if (mActivity instanceof DepartmentSearchActivity
                || searchType == SearchType.SELECT) {
            Logger2.w("UserDataHelper", "operationUserList ",
                    "resultFrom", type, "isFinished", firstResp, "type", check_employee);

            // The state changes before the switch below, so the triggering response itself
            // receives the buffered rows.
            if (firstResp && check_employee == 1 && type == 2) {
                statue = Statue.NET_SEARCH_USER_FINISH;
            }

            switch (statue) {
                case START:
                    moveSearchDepartResultsToTemp(list);
                    break;
                case NET_SEARCH_USER_FINISH:
                    fetchTempList(list);
                    break;
            }
        }
        return list;
    }

    /**
     * Removing through the iterator avoids a ConcurrentModificationException during the walk.
     * Buffered rows keep their relative order.
     */
    private void moveSearchDepartResultsToTemp(List<ContactItem> list) {
        Logger2.w("UserDataHelper", "temporaryList ");
        // 把部门拿下来
        Iterator<ContactItem> iterator = list.iterator();
        while (iterator.hasNext()) {
            ContactItem contactItem = iterator.next();
            if (contactItem.mType == 2) {
                tempList.add(contactItem);
                iterator.remove();
            }
        }
    }

    /**
     * Appends after the response's own rows and clears the buffer, so no row is delivered twice.
     * In this state nothing new is buffered until resetSearch.
     */
    private void fetchTempList(List<ContactItem> list) {
        Logger2.w("UserDataHelper", "fetchList mTempSearchDepartResult.size:" + tempList.size());
        list.addAll(tempList);
        tempList.clear();
    }
}
