/*
 * Contract for message-link handling: callers set the scene type and vid, then deliver tel,
 * contact and web URL clicks as link text.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.tencent.wework.contact.model.UserSceneType;

public interface LinkClickListener {
    void setUserSceneType(@NonNull UserSceneType userSceneType);
    void setVid(long vid, boolean vidBiz);
    void onTelLinkClick(String s);
    void onContactLinkClick(String s);
    void onWebUrlLinkClick(String s);
}
