/*
 * Shows an appointed meeting from the intent extras that Companion.createIntent puts in, and
 * offers to add it to the calendar. initLayout builds the top bar and the two texts, and initView
 * relies on those views to fill them. The right button leads to createMeeting, which hands the
 * system calendar an insert intent and closes the screen only when some app took it. The
 * appointment id and the conversation id are only logged.
 */
package com.tencent.wework.multitalk.controller.meeting.create;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.zwfw.YueZhengYi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppContext;
import unnamed.Logger2;

/**
 * Creates the meeting a chat message made an appointment for: shows its start time and how many
 * were invited, and "创建" puts the meeting in the phone's calendar at that time.
 */
public class AppointmentMeetingCreateActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {
    private static final String TAG = "AppointmentMeetingCreateActivity";
    private static final String EXTRA_APPOINT_ID = "extra_key_appoint_id";
    private static final String EXTRA_APPOINT_TIME = "extra_key_appoint_time";
    private static final String EXTRA_CONVERSATION_ID = "extra_key_conversation_id";
    private static final String EXTRA_ACCEPT_VIDS = "extra_key_accept_vids";
    /** The length a meeting is put in the calendar with. */
    private static final long MEETING_DURATION_MILLIS = 60 * 60 * 1000L;

    /**
     * This is the single holder of createIntent; its private constructor keeps it the only
     * instance.
     */
    public static final Companion Companion = new Companion();

    /**
     * The three views are created in initLayout and filled in initView.
     */
    private TopBarView mTopBarView;
    private TextView mTimeView;
    private TextView mMembersView;

    public static final class Companion {
        private Companion() {
        }

        /** appointTime is in seconds; acceptVids are the users invited. */
        public Intent createIntent(Context context, String appointId, long appointTime, long conversationId, long[] acceptVids) {
            Intent intent = new Intent(context, AppointmentMeetingCreateActivity.class);
            intent.putExtra(EXTRA_APPOINT_ID, appointId);
            intent.putExtra(EXTRA_APPOINT_TIME, appointTime);
            intent.putExtra(EXTRA_CONVERSATION_ID, conversationId);
            intent.putExtra(EXTRA_ACCEPT_VIDS, acceptVids);
            return intent;
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTopBarView = new TopBarView(this);
        root.addView(mTopBarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Turns 16 dp into pixels: at density 2.0 this is 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        mTimeView = new TextView(this);
        mTimeView.setPadding(padding, padding, padding, 0);
        root.addView(mTimeView);
        mMembersView = new TextView(this);
        mMembersView.setPadding(padding, padding, padding, 0);
        root.addView(mMembersView);
        return root;
    }

    /**
     * Nothing is read here; each extra is read from the intent when it is needed.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
    }

    @Override
    public void initView() {
        mTopBarView.setButton(TopBarView.BUTTON_LEFT, android.R.drawable.ic_menu_revert, null);
        mTopBarView.setButton(TopBarView.BUTTON_TITLE, 0, getString(R.string.appointment_meeting_create_title));
        mTopBarView.setButton(TopBarView.BUTTON_RIGHT, 0, getString(R.string.appointment_meeting_create));
        mTopBarView.setOnButtonClickedListener(this);
        // The start time is formatted to the minute in the device's default locale and time zone.
        mTimeView.setText(getString(R.string.appointment_meeting_time,
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(startMillis()))));
        long[] vids = getIntent().getLongArrayExtra(EXTRA_ACCEPT_VIDS);
        // A missing invited list counts as 0 people.
        mMembersView.setText(getString(R.string.appointment_meeting_members, vids == null ? 0 : vids.length));
    }

    private long startMillis() {
        // The extra holds seconds, so 90 becomes 90000 ms. A missing extra gives 0, the start of
        // the epoch.
        return getIntent().getLongExtra(EXTRA_APPOINT_TIME, 0L) * 1000L;
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonIndex) {
        // Other buttons, such as the title, do nothing.
        if (buttonIndex == TopBarView.BUTTON_LEFT) {
            onBackClick();
        } else if (buttonIndex == TopBarView.BUTTON_RIGHT) {
            createMeeting();
        }
    }

    private void createMeeting() {
        long begin = startMillis();
        Logger2.d(TAG, "createMeeting", getIntent().getStringExtra(EXTRA_APPOINT_ID),
                getIntent().getLongExtra(EXTRA_CONVERSATION_ID, 0L), begin);
        // The event runs one hour: a begin of 90000 ms gives an end of 3690000 ms.
        Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, begin + MEETING_DURATION_MILLIS)
                .putExtra(CalendarContract.Events.TITLE, AppContext.getString(R.string.appointment_meeting_topic));
        // finish follows startActivity, so the screen closes only once a calendar app took the
        // intent. When no app can take it, the ActivityNotFoundException is logged and the screen
        // stays open.
        try {
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            Logger2.w(TAG, "createMeeting", e.getMessage());
        }
    }
}
