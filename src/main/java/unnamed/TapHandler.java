package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.wework.msg.views.MessageItemTextView;

/**
 * Runs a link tap of a message text once the double-tap window has passed (message 1000): a url
 * goes to the view's link listener by its scheme, an intent to its intent-span listener, or is
 * started when that listener does not take it.
 */
public class TapHandler extends Handler {

    private static final String TAG = "TapHandler";

    final MessageItemTextView view;

    public TapHandler(MessageItemTextView view, Looper looper) {
        super(looper);
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1000) {
            return;
        }
        if (msg.obj instanceof Intent) {
            Intent intent = (Intent) msg.obj;
            MessageIntentSpanListener listener = MessageItemTextView.getMessageIntentSpanListener(view);
            if (listener != null && listener.handleMessageIntentSpanClicked(intent,
                    intent.getStringExtra("internal_extra_key_intent_span_name"))) {
                return;
            }
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger2.w(TAG, "intent span", e.getMessage());
            }
        } else if (msg.obj instanceof String) {
            openUrl((String) msg.obj);
        }
    }

    private void openUrl(String url) {
        LinkClickListener listener = MessageItemTextView.getLinkClickListener(view);
        String scheme = Uri.parse(url).getScheme();
        scheme = scheme == null ? "" : scheme.toLowerCase();
        Logger2.d(TAG, "openUrl", scheme);
        if ("tel".equals(scheme)) {
            if (listener != null) {
                listener.onTelLinkClick(url.substring(url.indexOf(':') + 1));
            }
        } else if ("mailto".equals(scheme)) {
            view.showMailCopyMenu(url.substring(url.indexOf(':') + 1));
        } else if (listener != null) {
            listener.onWebUrlLinkClick(url);
        }
    }
}
