/*
 * Supplies accessibility node data through overridable hooks. The default constructor builds a
 * platform AccessibilityNodeProvider that calls back into those hooks: API 26 and up gets c_2, 19
 * and up gets b, 16 and up gets a, and older levels get none. Each platform call goes to the
 * matching hook, and oj results are turned into platform objects through kJ(). The hooks return
 * null or false until a subclass overrides them.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

public class ok {

    private final Object Wr;

    public ok() {
        // Checks run highest first, so each level gets the most derived class it supports. For
        // example, SDK 21 gets b, which has findFocus but not the extra-data hook.
        if (Build.VERSION.SDK_INT >= 26) {
            Wr = new c_2(this);
        } else if (Build.VERSION.SDK_INT >= 19) {
            Wr = new b(this);
        } else if (Build.VERSION.SDK_INT >= 16) {
            Wr = new a(this);
        } else {
            Wr = null;
        }
    }

    /**
     * Holds a caller-supplied object instead of building a provider.
     */
    public ok(Object object) {
        Wr = object;
    }

    /**
     * Returns the object in Wr, which is null below API 16 when the default constructor was used.
     */
    public Object kN() {
        return Wr;
    }

    // Adds extra data to a node; does nothing by default.
    public void a(int i, @NonNull oj info, @NonNull String s, @Nullable Bundle bundle) {}

    // Node info for a virtual view; none by default.
    @Nullable
    public oj bN(int i) {
        return null;
    }

    /**
     * Matches for the searched text in the given virtual view; null by default, which a passes on
     * to the platform as null.
     */
    @Nullable
    public List<oj> findAccessibilityNodeInfosByText(String searched, int i) {
        return null;
    }

    // Focused node for the given focus type; none by default.
    @Nullable
    public oj bO(int i) {
        return null;
    }

    /**
     * Handles an action on a virtual view; false by default, which reports it as not performed.
     */
    public boolean performAction(int i, int i1, Bundle bundle) {
        return false;
    }

    @RequiresApi(Build.VERSION_CODES.O)
    static class c_2 extends b {

        c_2(ok provider) {
            super(provider);
        }

        @Override
        public void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String s, Bundle bundle) {
            // Wraps the platform node with oj.a before handing it to the hook.
            Ws.a(i, oj.a(accessibilityNodeInfo), s, bundle);
        }

    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    static class b extends a {

        b(ok provider) {
            super(provider);
        }

        /**
         * A null hook result gives the platform null.
         */
        @Override
        public AccessibilityNodeInfo findFocus(int i) {
            oj accessibilityNodeInfo = Ws.bO(i);
            if (accessibilityNodeInfo == null) {
                return null;
            } else {
                return accessibilityNodeInfo.kJ();
            }
        }

    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    static class a extends AccessibilityNodeProvider {

        final ok Ws;

        a(ok provider) {
            Ws = provider;
        }

        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
            oj nodeInfo = Ws.bN(i);
            if (nodeInfo == null) {
                return null;
            }
            return nodeInfo.kJ();
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String s, int i) {
            List<oj> list = Ws.findAccessibilityNodeInfosByText(s, i);
            if (list == null) {
                return null;
            } else {
                // Each oj is converted in list order; an empty list yields an empty result, not
                // null.
                List<AccessibilityNodeInfo> list1 = new ArrayList<AccessibilityNodeInfo>();
                int size = list.size();

                for (int j = 0; j < size; ++j) {
                    list1.add(list.get(j).kJ());
                }

                return list1;
            }
        }

        @Override
        public boolean performAction(int i, int i1, Bundle bundle) {
            return Ws.performAction(i, i1, bundle);
        }

    }

}
