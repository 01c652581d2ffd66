package unnamed;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.msg.model.PersonalCardMessageItem;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

/**
 * Started when a personal card's content is worked out: it asks for the card's user, so the
 * contact the card names is known when the card is shown.
 */
public class PersonalCardTask {

    final PersonalCardMessageItem item;

    public PersonalCardTask(PersonalCardMessageItem item) {
        this.item = item;
        WwRichmessage.PersonalCard card = item.getMessageEntity();
        if (card != null) {
            ConversationManager.getInstance().fetchContact(card.vid, new UserSceneType(15, 0L), null, false);
        }
    }
}
