/*
 * Handles a click on a message intent span by opening the fragment's financial agreement. The
 * intent and extra are not used, and it returns true so the click counts as handled.
 */
package unnamed;

import android.content.Intent;

import com.tencent.wework.msg.controller.MessageListFragment;

/**
 * MessageListFragment中消息意图区间点击监听器
 */
public class MessageIntentSpanClickListener implements MessageIntentSpanListener {
    final MessageListFragment fragment;

    public MessageIntentSpanClickListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessageIntentSpanClicked(Intent intent, String extra) {
        fragment.openFinancialAgreement();
        return true;
    }
}
