/*
 * Responds to a clicked message link span by calling the fragment's openFinancialAgreement,
 * whatever intent or extra arrive. It returns true so the click is consumed.
 */
package unnamed;

import android.content.Intent;

import com.tencent.wework.msg.controller.MessageListFragment;

/**
 * MessageListFragment中消息链接区间点击监听器
 */
public class MessageLinkSpanClickListener implements MessageIntentSpanListener {
    final MessageListFragment fragment;

    public MessageLinkSpanClickListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessageIntentSpanClicked(Intent intent, String extra) {
        fragment.openFinancialAgreement();
        return true;
    }
}
