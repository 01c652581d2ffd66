package unnamed;

import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.utils.CloudServiceUtil;
import com.tencent.weworklocal.msg.api.ConversationID;

/**
 * The contacts the chat shows: ContactInfo is what it knows of one user
 * (ConversationManager.getContactById).
 */
public class ContactCache {

    private ContactCache() {
    }

    /** One contact, over the user as the corp's data has it. */
    public static class ContactInfo implements GovUnitHelper.MainUnitInfoProvider {
        private User mUser;

        public ContactInfo(User user) {
            mUser = user;
        }

        public static ContactInfo of(User user) {
            return new ContactInfo(user);
        }

        /** Whether the user is an outside one (see isExternal); false for no user. */
        public static boolean isExternalUser(User user) {
            return user != null && new ContactInfo(user).isExternal();
        }

        public long getUserId() {
            return mUser.getRemoteId();
        }

        /** Whether the user has a work (desk) phone. */
        public boolean hasWorkPhone() {
            return !StringUtil.isEmpty(mUser.getInfo().phone);
        }

        /** Whether the corp hides the user's mobile from the viewer: the core then gives it masked with '*'. */
        public boolean isMobileHidden() {
            String mobile = mUser.getInfo().mobile;
            return mobile != null && mobile.indexOf('*') >= 0;
        }

        /** A hidden mobile of an outside user (hidden by the user's own corp). */
        public boolean isMobileHiddenExt() {
            return isMobileHidden() && isExternal();
        }

        /** Whether the corp hides the user's alias from the viewer (given masked with '*'). */
        public boolean isAliasHidden() {
            String alias = mUser.getInfo().alias;
            return alias != null && alias.indexOf('*') >= 0;
        }

        public User getUser() {
            return mUser;
        }

        /** The user's avatar url. */
        public String getPhotoUrl() {
            return mUser.getHeadUrl();
        }

        /** The user's job (main department's). */
        public String getJob() {
            return mUser.getMainJob();
        }

        /** The user's name (withEnglishName: the English name after it). */
        public String getDisplayName(boolean withEnglishName) {
            return mUser.getDisplayName(withEnglishName);
        }

        /** Puts a newer copy of the user (e.g. one fetched with its unit info) in place. */
        public void setUser(User user) {
            mUser = user;
        }

        /** The user's main (government) unit; null when not loaded. */
        @Override
        public com.tencent.weworklocal.foundation.model.pb.Common.GovUnitInfo getMainUnitInfo() {
            return mUser.getMainUnitInfo();
        }

        public long getCorpId() {
            return mUser.getCorpId();
        }

        public boolean isSelf() {
            return mUser.getRemoteId() == Application.getInstance().GetProfileManager().GetCurrentProfile().getVid();
        }

        /** The user's corp name; "" for none. */
        public CharSequence getCorpNameText() {
            return StringUtil.nullToEmpty(mUser.getCorpName());
        }

        /** Whether the user is of the signed-in corp. */
        public static boolean isSameCorp(User user) {
            return user.getCorpId() == CloudServiceUtil.getLocalCorpId();
        }

        /** A WeChat user: known only to the SaaS layer and of no corp. */
        public boolean isWechat() {
            return mUser.isWeixinXidUser();
        }

        /** A user of another corp, or one only the SaaS layer knows. */
        public boolean isExternal() {
            return mUser.isOutFriend() || CloudServiceUtil.isSaasUserId(mUser.getRemoteId());
        }

        /** The name shown in the conversation; withCorp adds an outside user's corp ("name@corp"). */
        public String getDisplayName(ConversationID conversationId, boolean withCorp) {
            String name = mUser.getDisplayName() == null ? "" : mUser.getDisplayName();
            if (withCorp && isExternal() && !StringUtil.isEmpty(mUser.getCorpName())) {
                name = name + "@" + mUser.getCorpName();
            }
            return name;
        }
    }
}
