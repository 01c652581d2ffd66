/*
 * Lazily created process-wide singleton that holds two object lists, a primary one and a secondary
 * one, plus an Intent field. Both lists start empty. The setters replace a list wholesale and put
 * a fresh empty list in place of null, so neither list field is ever left null by them.
 */
package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ChatSessionCache {
    private static volatile ChatSessionCache instance;

    private List<Object> dataList = null;

    private List<Object> secondaryList = null;

    private Intent intent = null;

    private ChatSessionCache() {
        init();
    }

    /**
     * Double-checked locking: the volatile field makes other threads see a fully constructed
     * instance, and only the first caller to get the lock creates it.
     */
    public static ChatSessionCache getInstance() {
        if (instance == null) {
            synchronized (ChatSessionCache.class) {
                if (instance == null) {
                    instance = new ChatSessionCache();
                }
            }
        }

        return instance;
    }

    private void init() {
        this.dataList = new ArrayList();
        this.secondaryList = new ArrayList();
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show through the
     * cache.
     */
    public void setDataList(List<Object> dataList) {
        if (dataList == null) {
            dataList = new ArrayList();
        }
        this.dataList = dataList;
    }

    /**
     * For example, type 0 or 1 replaces dataList, while type 2 replaces secondaryList and leaves
     * dataList untouched.
     */
    public void setListByType(List<Object> dataList, int type) {
        if (dataList == null) {
            dataList = new ArrayList();
        }
        // type 2 selects the secondary list, any other type the primary one
        if (type != 2) {
            this.dataList = dataList;
        } else {
            secondaryList = dataList;
        }
    }
}
