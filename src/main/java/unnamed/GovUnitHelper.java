/*
 * Builds display text for a person's government unit and keeps a process-wide map of flagged party
 * ids. Each name lookup returns empty when the feature config is off, when the unit info has no
 * name, or when the unit is the signed-in user's own main unit as found by isMainUnitParty. Unit
 * info comes from a MainUnitInfoProvider. When the provider has none, fetchUnitName resolves a
 * User, fetches it, stores it back with setUser2 and answers later through UnitInfoCallback.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.LongSparseArray;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.Common;
import com.tencent.weworklocal.foundation.model.pb.WwConversation;
import com.tencent.weworklocal.msg.api.IConversation;
import com.zwfw.YueZhengYi.R;

public class GovUnitHelper {
    /**
     * Static, so a flag set by any caller stays until it is cleared; a stored value of 1 marks the
     * party as flagged.
     */
    private static LongSparseArray sFlaggedPartyIds = new LongSparseArray<Integer>();

    public static void setFlag(long partyId) {
        sFlaggedPartyIds.put(partyId, 1);
    }

    public static void clearFlag(long partyId) {
        sFlaggedPartyIds.remove(partyId);
    }

    public static boolean isFlagged(long partyId) {
        // A missing key gives null, so ids never set or already cleared read as not flagged.
        Integer value = (Integer) sFlaggedPartyIds.get(partyId);
        return value != null && value == 1;
    }

    public static void clearAllFlags() {
        sFlaggedPartyIds.clear();
    }

    /**
     * The profile's stored main unit id wins, and only when it is 0 does the user's own main unit
     * info supply the id. With no profile the result is false.
     */
    public static boolean isMainUnitParty(long partyId) {
        ListStateHelper helper = AccountUtil.getProfile(null, true);
        if (helper == null) {
            return false;
        }

        long mainUnitPartyId = 0;
        if (helper.getMainUnitPartyId() != 0) {
            mainUnitPartyId = helper.getMainUnitPartyId();
        } else if (helper.mUser != null) {
            Common.GovUnitInfo mainUnitInfo = helper.mUser.getMainUnitInfo();
            mainUnitPartyId = mainUnitInfo != null ? mainUnitInfo.partyid : 0;
        }

        return mainUnitPartyId == partyId;
    }

    public static CharSequence getUnitNameByUserId(long userId) {
        ContactCache.ContactInfo contactInfo = ConversationManager.getInstance().getContactById(userId);
        // Empty when the contact is not in the conversation manager's cache; otherwise the
        // prefixed unit name.
        return contactInfo != null ? getUnitName(contactInfo, true) : "";
    }

    public static CharSequence getUnitName(MainUnitInfoProvider provider) {
        return getUnitName(provider, true);
    }

    /**
     * partyName holds bytes, decoded here with the platform default charset. When prefix is true
     * the common_sbc_point string goes in front. The result is never null.
     */
    public static CharSequence getUnitName(MainUnitInfoProvider provider, boolean prefix) {
        if (!AppContext.featureConfig.isEnabled()) {
            return "";
        }
        Common.GovUnitInfo mainUnitInfo = provider.getMainUnitInfo();
        if (mainUnitInfo != null && mainUnitInfo.partyName != null && mainUnitInfo.partyName.length > 0
                && !isMainUnitParty(mainUnitInfo.partyid)) {
            return prefix ? TextUtils.concat(
                    AppContext.getString(R.string.common_sbc_point), new String(mainUnitInfo.partyName)) : new String(mainUnitInfo.partyName);
        }
        return "";
    }

    public static CharSequence getUnitNameFromInfo(Common.GovUnitInfo unitInfo) {
        return getColoredUnitName(unitInfo, 0);
    }

    public static CharSequence getColoredUnitName(Common.GovUnitInfo unitInfo, int coloredResId) {
        if (!AppContext.featureConfig.isEnabled()) {
            return "";
        }
        if (unitInfo == null || unitInfo.partyName == null || unitInfo.partyName.length <= 0
                || isMainUnitParty(unitInfo.partyid)) {
            return "";
        }
        CharSequence charSequence = TextUtils.concat(AppContext.getString(R.string.common_sbc_point), new String(unitInfo.partyName));
        // Only positive resource ids get a colour span, and the span covers the whole text
        // including the prefix.
        if (coloredResId > 0) {
            SpannableString spannable = new SpannableString(charSequence);
            spannable.setSpan(new ForegroundColorSpan(AppContext.getColor(coloredResId)), 0, charSequence.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }
        return charSequence;
    }

    /**
     * Unlike the other lookups, this returns the user's own main unit name rather than excluding
     * it, decoded with ByteStringUtils. def comes back when the feature is off or no name is
     * found.
     */
    public static String getPartyNameOrDefault(String def) {
        if (!AppContext.featureConfig.isEnabled()) {
            return def;
        }
        String partyName = null;
        ListStateHelper helper = AccountUtil.getProfile(null, true);
        if (helper != null && helper.mUser != null) {
            Common.GovUnitInfo unitInfo = helper.mUser.getMainUnitInfo();
            if (unitInfo != null && unitInfo.partyName != null && unitInfo.partyName.length > 0) {
                partyName = ByteStringUtils.bytesToString(unitInfo.partyName);
            }
        }
        if (!TextUtils.isEmpty(partyName)) {
            return partyName;
        } else {
            return def;
        }
    }

    /**
     * Each call gives the callback one answer: at once on most paths, or from onUnitUsersLoaded
     * after a fetch. The flag b adds the common_sbc_point prefix to a non-empty name.
     */
    public static void fetchUnitName(MainUnitInfoProvider provider, boolean b, UnitInfoCallback callback) {
        if (!AppContext.featureConfig.isEnabled()) {
            callback.getUnitInfoCallback("");
            return;
        }
        Common.GovUnitInfo mainUnitInfo = provider.getMainUnitInfo();

        CharSequence unitName = "";
        if (mainUnitInfo != null && mainUnitInfo.partyName != null && mainUnitInfo.partyName.length > 0) {
            if (!isMainUnitParty(mainUnitInfo.partyid)) {
                unitName = new String(mainUnitInfo.partyName);
            }
        }

        User user = getUser2(provider);
        // A fetch happens only when the provider has no unit info at all and a user can be
        // resolved. Info that has no name, or that names the main unit, gives empty without a
        // fetch.
        if (TextUtils.isEmpty(unitName) && user != null && mainUnitInfo == null) {
            // 机构信息尚未载入，先拉取用户信息，再从中取机构名
            ContactInfoFetcher.fetchUser(user, new UserSceneType(4, 0), (code, userArray) -> onUnitUsersLoaded(provider, b, callback, code, userArray));
        } else {
            if (b && !TextUtils.isEmpty(unitName)) {
                unitName = TextUtils.concat(AppContext.getString(R.string.common_sbc_point), unitName);
            }
            callback.getUnitInfoCallback((String) unitName);
        }
    }

    private static void onUnitUsersLoaded(MainUnitInfoProvider provider, boolean b, UnitInfoCallback callback, int code, User[] userArray) {
        // Only the first user counts. A failed fetch, a missing unit or the user's own main unit
        // gives empty. Otherwise the user is stored on the provider, so later getUser2 calls see
        // it, and its main unit name is returned.
        boolean successOfFetchUsers = code == 0 && userArray != null && userArray.length > 0 && userArray[0] != null;
        if (!successOfFetchUsers) {
            callback.getUnitInfoCallback("");
        } else if (userArray[0].getMainUnitInfo() == null
                || isMainUnitParty(userArray[0].getMainUnitInfo().partyid)) {
            callback.getUnitInfoCallback("");
        } else {
            setUser2(provider, userArray[0]);
            CharSequence unitName2 = userArray[0].getMainUnitName();
            if (b && !TextUtils.isEmpty(unitName2)) {
                unitName2 = TextUtils.concat(AppContext.getString(R.string.common_sbc_point), unitName2);
            }
            callback.getUnitInfoCallback((String) unitName2);
        }
    }

    public static User getUser2(MainUnitInfoProvider provider) {
        // A Conversation2 resolves through the cached abstract of its first member. Unknown
        // provider types, a conversation with no members and a missing cache entry all give null.
        if (provider instanceof ContactCache.ContactInfo) {
            return ((ContactCache.ContactInfo) provider).getUser();
        } else if (provider instanceof ContactItem) {
            return ((ContactItem) provider).getUser();
        } else if (provider instanceof Conversation2) {
            Conversation2 conversation2 = (Conversation2) provider;
            Conversation c2 = conversation2.getConversation();
            if (c2 == null) {
                return null;
            }
            WwConversation.ConvMember[] members = c2.getMembers();
            if (members == null || members.length <= 0) {
                return null;
            }
            ConversationDisplayInfo info = IConversation.get().getUserAbstractFromCache(
                    members[0].userRemoteId);
            if (info != null) {
                return info.getUser();
            }
        } else if (provider instanceof MessageItem) {
            return ((MessageItem) provider).getUser();
        }
        return null;
    }

    private static void setUser2(MainUnitInfoProvider provider, User user) {
        // Writes back to the same places getUser2 reads from; a MessageItem or any other provider
        // type is left as it is.
        if (provider instanceof ContactCache.ContactInfo) {
            ((ContactCache.ContactInfo) provider).setUser(user);
        } else if (provider instanceof ContactItem) {
            ((ContactItem) provider).setUser(user);
        } else if (provider instanceof Conversation2) {
            Conversation2 conversation2 = (Conversation2) provider;
            Conversation c2 = conversation2.getConversation();
            if (c2 == null) {
                return;
            }
            WwConversation.ConvMember[] members = c2.getMembers();
            if (members == null || members.length <= 0) {
                return;
            }
            ConversationDisplayInfo info = IConversation.get().getUserAbstractFromCache(
                    members[0].userRemoteId);
            info.setUser(user);
        }
    }

    public static String concatText(String unitName, String provider) {
        // The second argument comes first: concatText("X", "Alice") gives "AliceX".
        return TextUtils.concat(provider, unitName).toString();
    }

    //判断此人的机构信息是否已经被载入
    public static boolean isUnitInfoLoaded(MainUnitInfoProvider provider) {
        // False when no user can be resolved from the provider; otherwise the department service
        // is asked by the user's remote id.
        User user = getUser2(provider);
        if (null != user) {
            return DepartmentService.getDepartmentService()
                    .isUserUnitInfoLoaded(user.getRemoteId());
        }
        return false;
    }

    public static boolean isUserUnitInfoLoaded2(long userId) {
        // Ids of 0 or below give false without asking the department service.
        if (userId > 0) {
            return DepartmentService.getDepartmentService()
                    .isUserUnitInfoLoaded(userId);
        }
        return false;
    }

    public static void fetchUnitNameOrAppend(boolean enableLocalUnitOptimise, MainUnitInfoProvider provider, CharSequence providerName, UnitInfoCallback callback) {
        // With the optimisation off, the plain name comes back at once. With it on, a local unit
        // name gives the name followed by the unit. An empty local name starts a fetch only when
        // the provider has no unit info; if the provider has info but no usable name, no callback
        // is made.
        if (enableLocalUnitOptimise) {
            String unitName = getUnitName(provider).toString();
            if (TextUtils.isEmpty(unitName)) {
                if (provider.getMainUnitInfo() == null) {
                    fetchUnitName(provider, true, unitName2 -> {
                        appendUnitName(providerName, callback, unitName2);
                    });
                }
            } else {
                callback.getUnitInfoCallback(GovUnitHelper.concatText(unitName, providerName.toString()));
            }
        } else {
            callback.getUnitInfoCallback(providerName.toString());
        }
    }

    private static void appendUnitName(CharSequence providerName, UnitInfoCallback callback, String unitName2) {
        // An empty fetched name means no callback at all on this path.
        if (TextUtils.isEmpty(unitName2)) {
            return;
        }
        callback.getUnitInfoCallback(GovUnitHelper.concatText(unitName2, providerName.toString()));
    }

    public interface MainUnitInfoProvider {
        Common.GovUnitInfo getMainUnitInfo();
    }

    public interface UnitInfoCallback {
        void getUnitInfoCallback(String name);
    }
}
