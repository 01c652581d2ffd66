package unnamed;

import com.tencent.tccsync.PinYinMatch;

import java.util.Comparator;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Orders the rows of the owner-and-admins list by the pinyin of their names (A-Z); rows without a
 * name last.
 */
public class MemberPinyinComparator implements Comparator<GroupSubAdminMemberItem> {

    @Override
    public int compare(GroupSubAdminMemberItem a, GroupSubAdminMemberItem b) {
        return keyOf(a).compareTo(keyOf(b));
    }

    private static String keyOf(GroupSubAdminMemberItem item) {
        if (item == null || StringUtil.isEmpty(item.getTitle())) {
            return "~";
        }
        AtomicReference<String> pinyin = new AtomicReference<>();
        PinYinMatch.getPinyin(item.getTitle(), pinyin);
        return pinyin.get() == null ? item.getTitle() : pinyin.get().toUpperCase(Locale.ROOT);
    }
}
