/*
 * Declares the contract for a holder that drives one member's tile in a VoIP room layout, plus
 * static helpers that tear a layout down and build the member's display name. The name path runs
 * from setDisplayName into getDisplayName, which resolves a name from contact info, username or
 * phone number and may prefix a government unit name. When that unit info is missing it starts one
 * fetch per vid, and through DisplayNameRefresher setDisplayName runs again once the info arrives.
 * When a tail label (WeChat tag or foreign corp) is shown, MaxWidthAdjuster applies the name text
 * after layout has measured both views.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mm.plugin.voip.video.OpenGlView;
import com.tencent.qmui.R;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.weworklocal.foundation.callback.CommonResultCallBack;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwPvmerge;
import com.tencent.weworklocal.msg.api.ConversationID;

import java.util.Arrays;
import java.util.Set;

public interface VoipLayoutHolder extends VoipHolderBase, VoipHolderExtension {

    interface LayoutFactory {

        RelativeLayout createLayout(final Context context,
                                    final long roomId,
                                    int parentWidth,
                                    int parentHeight,
                                    VoipLayoutRequest.Params requestParam);

        boolean applyLayout(final RelativeLayout voipLayout, final int parentWidth, final int parentHeight);
    }

    long getRoomId();

    void bindMember(final WwPvmerge.PVMergeMember member, boolean reconnect);

    void updateVoipState(long startTime, int state, boolean screenShareStarted, Set<Long> sharingVids, boolean canSpeak, boolean audioChange);

    @Nullable
    ImageView getAvatarView();

    @Nullable
    OpenGlView getVideoView();

    void disable();

    class Util2 {

        /**
         * Child views are released first, then the holder kept as the layout's tag is disabled. A
         * null layout or a missing tag just returns, and a tag of any other type throws
         * ClassCastException at the cast.
         */
        public static void releaseLayout(final RelativeLayout voipLayout) {
            if (voipLayout == null) {
                return;
            }

            ViewUtil.releaseViews(voipLayout);

            VoipLayoutHolder voipLayoutHolder = (VoipLayoutHolder) voipLayout.getTag();
            if (voipLayoutHolder == null) {
                return;
            }

            voipLayoutHolder.disable();
        }

        public static void setDisplayName(final TextView nameView,
                                          final TextView tailView,
                                          final WwPvmerge.PVMergeMember member,
                                          final boolean hideCorpName) {
            // When a tailView exists, the corp and WeChat suffixes stay out of the name
            // (showAsRealName true, showAtCorps false) because the tail branch renders them
            // separately. The refresher lets a later unit-info load repeat this whole call.
            CharSequence[] text = new CharSequence[] {
                    getDisplayName(member, hideCorpName || tailView != null, tailView == null, false, null, new DisplayNameRefresher(member, nameView, tailView, hideCorpName)),
                    null,
            };
            Logger2.d("IVoipLayoutHolder.Util", "displayName txt[0]: " + text[0] + " txt: " + Arrays.toString(text));
            setDisplayName(nameView, tailView, member, hideCorpName, text);
        }

        public static void setDisplayName(
                final TextView nameView,
                final TextView tailView,
                final WwPvmerge.PVMergeMember member,
                final boolean hideCorpName,
                final ContactCache.ContactInfo contactCache) {
            // Works like the overload above but uses the caller's contact info instead of looking
            // it up.
            CharSequence[] text = new CharSequence[] {
                    getDisplayName(member, hideCorpName || tailView != null, tailView == null, false, contactCache, new DisplayNameRefresher(member, nameView, tailView, hideCorpName)),
                    null,
            };
            setDisplayName(nameView, tailView, member, hideCorpName, text);
        }

        // text[0] is shown in nameView, text[1] (corp or WeChat tag) in tailView; the name is recomputed here only when text[0] is missing
        public static void setDisplayName(final TextView nameView,
                                          final TextView tailView,
                                          final WwPvmerge.PVMergeMember member,
                                          final boolean hideCorpName,
                                          CharSequence[] text) {
            if (nameView == null) {
                return;
            }

            // A null or short array, or a null name, is replaced by a freshly computed name with
            // no tail, so callers may pass null.
            if (text == null || text.length < 2 || text[0] == null) {
                text = new CharSequence[]{
                        getDisplayName(member, hideCorpName || tailView != null, tailView == null, false, null, new DisplayNameRefresher(member, nameView, tailView, hideCorpName)),
                        null,
                };
            }
            Logger2.d("IVoipLayoutHolder.Util", "displayName txt[0]: " + text[0] + " txt: " + Arrays.toString(text));

            // text[1] is rebuilt only when a tailView exists, and a WeChat user takes precedence
            // over a corp suffix. If neither branch applies, text[1] keeps whatever the caller
            // passed.
            if (tailView != null) {
                if (User.isWeixinXidUser(member.vid)) {
                    String wechatTested = " " + wechatTag;

                    // Index 0 is the leading space, so only the tag itself is coloured.
                    int wechatTestedStart = 1;
                    int wechatTestedEnd = wechatTested.length();

                    SpannableString ss = new SpannableString(wechatTested);
                    ss.setSpan(new ForegroundColorSpan(wechatTagColor), wechatTestedStart, wechatTestedEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    text[1] = ss;
                } else if(0 != member.corpid
                        && AccountUtil.getCorpId() != member.corpid
                        && LoginInfo.getCorpId() != member.corpid
                        && !TextUtils.isEmpty(member.corpname)) {

                    int len;
                    String tail;
                    // This suffix needs a nonzero corp id that matches neither the account's nor
                    // the login's corp, plus a corp name. Example: a 4-char corp name gives a tail
                    // of length 6 that is coloured from 1 to 6, leaving the space plain.
                    tail = " @" + member.corpname;
                    len = tail.length();

                    SpannableString ss = new SpannableString(tail);
                    ss.setSpan(new ForegroundColorSpan(AppContext.getColor(com.zwfw.YueZhengYi.R.color.common_orange_color)),
                            1,
                            len,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    text[1] = ss;
                }
            }

            // With no tail the name is written at once, and any width cap an earlier
            // MaxWidthAdjuster pass left on this view is lifted so a reused view isn't truncated.
            if (TextUtils.isEmpty(text[1])) {
                nameView.setMaxWidth(Integer.MAX_VALUE);
                nameView.setText(text[0]);

                if (tailView != null) {
                    tailView.setText("");
                }
            } else {
                // The listener goes on the name, the tail and the name's parent because a layout
                // pass on any of them may be the first to find both widths measured. The listener
                // sets the name text itself.
                final View.OnLayoutChangeListener[] singleWellListener = new View.OnLayoutChangeListener[1];
                singleWellListener[0] = new MaxWidthAdjuster(tailView, nameView, singleWellListener, text);
                nameView.addOnLayoutChangeListener(singleWellListener[0]);

                if (tailView != null) {
                    tailView.addOnLayoutChangeListener(singleWellListener[0]);
                }

                if (nameView != null && nameView.getParent() != null) {
                    ((View) nameView.getParent()).addOnLayoutChangeListener(singleWellListener[0]);
                }

                // The tail text is set now so tailView gets the nonzero measured width that
                // MaxWidthAdjuster waits for.
                if (tailView != null) {
                    tailView.setText(text[1]);
                }

                if (nameView != null && tailView != null) {
                    Logger2.d("IVoipLayoutHolder.Util", "nameViewText: " + nameView.getText() + " nameTailView: " + tailView.getText());
                }
            }
        }

        /**
         * Read once when Util2 is initialised, and shared by the tail label and the inline name
         * suffix.
         */
        private static final String wechatTag = AppContext.getString(com.zwfw.YueZhengYi.R.string.common_at_wechat);
        private static final int wechatTagColor = Color.parseColor("#2CB437");

        /**
         * The boolean fills the showAsRealName slot while showAtCorps is fixed to true. No
         * callback is passed, so no unit fetch starts from here.
         */
        public static CharSequence getDisplayName(final WwPvmerge.PVMergeMember voipMember, boolean showAtCorps) {
            return getDisplayName(voipMember, showAtCorps, true, false, null, null);
        }

        /**
         * No callback is passed, so a missing unit name is never fetched through this overload.
         */
        public static CharSequence getDisplayName(final WwPvmerge.PVMergeMember voipMember, boolean showAsRealName, boolean showAtCorps, final boolean enableLocalNameCache) {
            return getDisplayName(voipMember, showAsRealName, showAtCorps, enableLocalNameCache, null, null);
        }


        /**
         * Caller-supplied contact info skips the ConversationManager lookup. There is still no
         * callback, so no fetch starts.
         */
        public static CharSequence getDisplayName(final WwPvmerge.PVMergeMember voipMember,
                                                  boolean showAsRealName,
                                                  boolean showAtCorps,
                                                  final boolean enableLocalNameCache,
                                                  ContactCache.ContactInfo contactInfo) {
            return getDisplayName(voipMember, showAsRealName, showAtCorps, enableLocalNameCache, contactInfo, null);
        }

        public static CharSequence getDisplayName(final WwPvmerge.PVMergeMember voipMember,
                                                  boolean showAsRealName,
                                                  boolean showAtCorps,
                                                  final boolean enableLocalNameCache,
                                                  ContactCache.ContactInfo contactInfo,
                                                  CommonResultCallBack cb) {

            final String prefix = "getDisplayName ";
            Logger2.d("IVoipLayoutHolder.Util", prefix + "vid: " + voipMember.vid);

            // When enableLocalNameCache is true, the self check is skipped and the logged-in
            // user's name is resolved like anyone else's.
            if (!enableLocalNameCache) {
                if (voipMember.vid == LoginInfo.getVid()) {
                    return selfLabel;
                }
            }
            String realName = "";
            {
                // Name lookup order is the contact's name in this member's conversation, then
                // username, then phone number; the first non-empty value wins.
                if (null == contactInfo) {
                    contactInfo = ConversationManager.getInstance().getContactInfo(voipMember.vid);
                }
                if (null != contactInfo) {
                    realName = contactInfo.getNameInConversation(new ConversationID(1, 0L, voipMember.convid), false);
                }
            }
            if (EmptyStrings.isEmpty(realName)) {
                realName = voipMember.username;
            }

            if (EmptyStrings.isEmpty(realName)) {
                realName = voipMember.phonenum;
            }

            // try showing the gov unit together with the name
            if (AppContext.settings.isUnitNameEnabled() && null != contactInfo) {
                // The unit name goes in front of the resolved name via concatText. A member
                // without contact info never gets one.
                CharSequence unitName = GovUnitHelper.getUnitNameFromInfo(contactInfo.getMainUnitInfo());
                if (!TextUtils.isEmpty(unitName)) {
                    realName = GovUnitHelper.concatText(unitName.toString(), realName);
                } else {
                    // A fetch needs a callback, no main unit info and no loaded mark. Its result
                    // goes to onUnitInfoLoaded, so this call still returns the name without a
                    // unit.
                    if (null != cb && null == contactInfo.getMainUnitInfo() && !GovUnitHelper.isUnitInfoLoaded(contactInfo)) {

                        // the flag keeps the unit info from being pulled repeatedly
                        if (!GovUnitHelper.isFlagged(voipMember.vid)) {
                            // onUnitInfoLoaded clears this flag on every outcome, so a failed
                            // fetch can be retried by a later call.
                            GovUnitHelper.setFlag(voipMember.vid);
                            ContactInfoFetcher.fetchUser(contactInfo.getUser(),
                                    new UserSceneType(4, 0L),
                                    (errCode, userList) -> {
                                        onUnitInfoLoaded(voipMember, cb, errCode, userList);
                                    });
                        }
                    }
                }
            }

            // The WeChat check comes before showAsRealName, so a WeChat user gets the inline tag
            // whenever showAtCorps is true, even if showAsRealName is also true.
            if (User.isWeixinXidUser(voipMember.vid)) {

                if (!showAtCorps) {
                    return realName;
                }

                // Example: a 3-char realName gives the name, a space and the tag, with the tag
                // span running from 4 to the end. The space at 3..4 carries the left PaddingSpan,
                // and the tag's PaddingSpan refers to it. The tag is also drawn at 14dip.
                int wechatTestedStart = realName.length() + 1;
                String wechatTested = realName + " " + wechatTag;
                int wechatTestedEnd = wechatTested.length();

                SpannableString ss = new SpannableString(wechatTested);
                ss.setSpan(new ForegroundColorSpan(wechatTagColor), wechatTestedStart, wechatTestedEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(14, true), wechatTestedStart, wechatTestedEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                PaddingSpan leftPadding = new PaddingSpan(0, null);
                ss.setSpan(leftPadding, wechatTestedStart - 1, wechatTestedStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new PaddingSpan(0, leftPadding), wechatTestedStart, wechatTestedEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                return ss;
            }

            if (showAsRealName) {
                return realName;
            }

            // Past the WeChat and showAsRealName cases, the name may get a corp suffix; a missing
            // corp name returns it plain.
            if (EmptyStrings.isEmpty(voipMember.corpname)) {
                return realName;
            }

            try {
                int len;
                // A nonzero corp id that matches the account's or the login's corp id counts as
                // the same corp, so no suffix is added.
                if (0 != voipMember.corpid) {
                    if (AccountUtil.getCorpId() == voipMember.corpid
                            || LoginInfo.getCorpId() == voipMember.corpid) {
                        return realName;
                    }

                    int tagpos;
                    // tagpos skips the space, so the orange span covers "@" and the corp name; for
                    // example, a 5-char name gives tagpos 6.
                    tagpos = realName.length() + 1;
                    realName = realName + " @" + voipMember.corpname;
                    len = realName.length();


                    SpannableString ss = new SpannableString(realName);
                    ss.setSpan(new ForegroundColorSpan(AppContext.getColor(com.zwfw.YueZhengYi.R.color.common_orange_color)),
                            tagpos,
                            len,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    return ss;
                }

                // With a zero corp id, the check falls back to comparing with the corp name from
                // VoipCallParamUtil. A different name is appended as an uncoloured "name - corp"
                // string.
                String corpName = VoipCallParamUtil.getCorpName();
                if (voipMember.corpname.equals(corpName)) {
                    return realName;
                }

                return String.format("%1$s - %2$s", realName, voipMember.corpname);
            } catch (Exception e) {
                return realName;
            }
        }

        /**
         * The flag is cleared first, so a failed or empty result still allows a retry. On success,
         * the first user replaces the contact info held by ConversationManager for this vid. The
         * callback then fires with 0, but only if that user has a non-empty unit name.
         */
        private static void onUnitInfoLoaded(final WwPvmerge.PVMergeMember voipMember, final CommonResultCallBack cb, int errCode, User[] userList) {
            GovUnitHelper.clearFlag(voipMember.vid);
            if (0 != errCode || null == userList || userList.length <= 0 || null == userList[0]) {
                return;
            }

            User updatedUser = userList[0];

            GovUnitHelper.clearFlag(voipMember.vid);
            ConversationManager.getInstance().updateContactInfo(updatedUser, voipMember.vid);

            if (null != cb && !TextUtils.isEmpty(GovUnitHelper.getUnitNameFromInfo(updatedUser.getMainUnitInfo()))) {
                cb.onResult(0);
            }
        }

        /**
         * Returned instead of a name for the logged-in user's own vid when enableLocalNameCache is
         * false.
         */
        private static final String selfLabel = AppContext.getString(R.string.me);

    }


}
