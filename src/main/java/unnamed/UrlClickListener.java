package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.msg.controller.GroupEncryptDetailActivity;
import com.zwfw.YueZhengYi.R;

/**
 * The link row of GroupEncryptDetailActivity: opens the address it shows in the web screen, under
 * the page's title.
 */
public class UrlClickListener implements View.OnClickListener {
    final Activity activity;

    public UrlClickListener(GroupEncryptDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CharSequence url = ((TextView) view).getText();
        Logger2.d("GroupEncryptDetailActivity", "open url", url);
        FeatureSwitch.openUrl(activity.getString(R.string.login_third_part_group_title), url.toString(), 0);
    }
}
