/*
 * On a tap it reads the address and nickname from the two text views and starts a mailto intent.
 * The recipient extra is the bare address when the nickname is empty, else "nick <address>". When
 * no app takes the intent, it logs the miss and shows a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.zwfw.YueZhengYi.R;

/**
 * A tap on a mail contact's address: a new mail to "nick &lt;address&gt;" in the phone's mail app.
 */
public class EmailClickListener implements View.OnClickListener {
    final Activity activity;
    final TextView nickView;
    final TextView emailView;

    public EmailClickListener(Activity activity, TextView nickView, TextView emailView) {
        this.activity = activity;
        this.nickView = nickView;
        this.emailView = emailView;
    }

    @Override
    public void onClick(View view) {
        String address = emailView.getText().toString();
        String nick = nickView.getText().toString();
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null));
        // With nick Ann and address x@y, the extra is "Ann <x@y>"; an empty nick gives "x@y"
        // alone.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{StringUtil.isEmpty(nick) ? address : nick + " <" + address + ">"});
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.w("MailContactDetailActivity", "no mail app", e.getMessage());
            ToastUtil.showToast(R.string.mail_contact_no_mail_app);
        }
    }
}
