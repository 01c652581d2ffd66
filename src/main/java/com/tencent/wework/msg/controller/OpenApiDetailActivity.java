/*
 * Opens the settings screen of one app's conversation. createIntent packs the app's fields under
 * string extra keys, and both startForResult and start build on it. onCreate reads the app id into
 * appId. On the first creation only, it attaches an OpenApiDetailFragment whose arguments are the
 * whole extras bundle. The layout supplies the container that the fragment goes into.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.setting.model.AppItemData;
import com.zwfw.YueZhengYi.R;

import unnamed.Conversation2;
import unnamed.Logger2;

/**
 * The settings of an app's conversation: hosts an OpenApiDetailFragment for the app of appId
 * (its extras are the fragment's arguments).
 */
public class OpenApiDetailActivity extends SuperActivity {
    private static final String TAG = "OpenApiDetailActivity";

    /** The app shown (the emergency-notify app is 10077). */
    public long appId;

    /**
     * The fragment receives these keys as its arguments, so a renamed key here must also change
     * wherever the fragment reads it. This activity itself reads only extra_key_open_id.
     */
    public static Intent createIntent(Context context, long appId, String name, String iconUrl, String homePageUrl,
            String description, int enableLocation, AppItemData appItemData) {
        Intent intent = new Intent(context, OpenApiDetailActivity.class);
        intent.putExtra("extra_key_open_id", appId);
        intent.putExtra("extra_key_title", name);
        intent.putExtra("extra_key_icon_url", iconUrl);
        intent.putExtra("extra_key_app_home_page", homePageUrl);
        intent.putExtra("extra_key_description", description);
        intent.putExtra("extra_key_enable_location", enableLocation);
        intent.putExtra("extra_key_app_item_data", appItemData);
        return intent;
    }

    public static void startForResult(Activity activity, int requestCode, long appId, String name, String iconUrl,
            String homePageUrl, String description, int enableLocation, AppItemData appItemData) {
        // Logs the app id and request code before launching.
        Logger2.i(TAG, "startForResult", appId, requestCode);
        activity.startActivityForResult(createIntent(activity, appId, name, iconUrl, homePageUrl, description,
                enableLocation, appItemData), requestCode);
    }

    /** The settings of the app whose conversation this is (its remote id is the app's id). */
    public static void start(Context context, Conversation2 conversation) {
        // The conversation's remote id serves as appId and as both ids of the AppItemData. Its
        // avatar key stands in the icon URL slot. The home page and description are empty, and
        // enableLocation is 0.
        Intent intent = createIntent(context, conversation.getRemoteId(), conversation.getName(),
                conversation.getAvatarKey(), "", "", 0,
                new AppItemData(conversation.getRemoteId(), conversation.getRemoteId(), null, true));
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 when the extra is absent.
        appId = getIntent().getLongExtra("extra_key_open_id", 0L);
        // When the activity is recreated, the fragment manager restores the earlier fragment, so a
        // new one is built only on first creation.
        if (savedInstanceState == null) {
            OpenApiDetailFragment fragment = new OpenApiDetailFragment();
            fragment.setArguments(getIntent().getExtras());
            // commitNow runs the transaction synchronously, so the fragment is attached before
            // onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.open_api_detail_fragment_container, fragment).commitNow();
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_open_api_detail, null);
    }
}
