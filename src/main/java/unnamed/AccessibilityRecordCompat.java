/*
 * Wraps an Android AccessibilityRecord and forwards the scroll and index setters to it. The static
 * helpers act on any record passed in, and they call setSource or setMaxScrollX/Y only when the
 * running SDK level has those methods. On older platforms the helpers do nothing. Equality and
 * hashing delegate to the wrapped record.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityRecord;

import androidx.annotation.NonNull;

public class AccessibilityRecordCompat {
    private final AccessibilityRecord accessibilityRecord;

    @Deprecated
    public AccessibilityRecordCompat(Object obj) {
        // The cast runs at construction, so a non-record argument throws ClassCastException here;
        // null passes and leaves the wrapper empty.
        this.accessibilityRecord = (AccessibilityRecord) obj;
    }

    /**
     * Below SDK 16 the call is skipped silently; i is passed as the virtual descendant id to
     * setSource(View, int).
     */
    public static void setSource(@NonNull AccessibilityRecord accessibilityRecord, View view, int i) {
        if (Build.VERSION.SDK_INT >= 16) {
            accessibilityRecord.setSource(view, i);
        }
    }

    @Deprecated
    public void setScrollable(boolean z) {
        this.accessibilityRecord.setScrollable(z);
    }

    @Deprecated
    public void setItemCount(int i) {
        this.accessibilityRecord.setItemCount(i);
    }

    @Deprecated
    public void setFromIndex(int i) {
        this.accessibilityRecord.setFromIndex(i);
    }

    @Deprecated
    public void setToIndex(int i) {
        this.accessibilityRecord.setToIndex(i);
    }

    /**
     * Below SDK 15 the value is dropped and the record keeps its old max scroll.
     */
    public static void setMaxScrollX(AccessibilityRecord accessibilityRecord, int i) {
        if (Build.VERSION.SDK_INT >= 15) {
            accessibilityRecord.setMaxScrollX(i);
        }
    }

    public static void setMaxScrollY(AccessibilityRecord accessibilityRecord, int i) {
        if (Build.VERSION.SDK_INT >= 15) {
            accessibilityRecord.setMaxScrollY(i);
        }
    }

    @Override
    @Deprecated
    public int hashCode() {
        AccessibilityRecord accessibilityRecord = this.accessibilityRecord;
        // An empty wrapper hashes to 0, which matches equals treating two empty wrappers as equal.
        return accessibilityRecord == null ? 0 : accessibilityRecord.hashCode();
    }

    @Override
    @Deprecated
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccessibilityRecordCompat)) {
            return false;
        }
        AccessibilityRecordCompat accessibilityRecordCompat = (AccessibilityRecordCompat) obj;
        AccessibilityRecord accessibilityRecord = this.accessibilityRecord;
        // Two wrappers that both hold null compare equal; a null and a non-null record do not.
        if (accessibilityRecord == null) {
            if (accessibilityRecordCompat.accessibilityRecord != null) {
                return false;
            }
        } else if (!accessibilityRecord.equals(accessibilityRecordCompat.accessibilityRecord)) {
            return false;
        }
        return true;
    }
}
