/*
 * A meeting list row that inflates its layout into itself and fills the child text views with
 * whatever meeting data the caller passes to its setters: title, content with a video or voice
 * icon, opener, time, invited members and a status label. Every constructor calls initView, so the
 * lateinit child views are assigned before any setter can run. Each setter works on its own view
 * and needs no call order.
 */
package com.tencent.wework.multitalk.controller.meeting.cloudmeeting.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tencent.wework.common.views.ConfigurableTextView
import com.zwfw.YueZhengYi.R
import unnamed.AppContext
import unnamed.MemberEllipsizeCallback
import unnamed.TextEllipsizer
import unnamed.ViewUtil

class CloudOverMeetingListItemView: LinearLayout {

    private lateinit var titleView: ConfigurableTextView
    private lateinit var contentView: ConfigurableTextView
    private lateinit var timeTitleView: ConfigurableTextView
    private lateinit var attendanceView: ConfigurableTextView
    private lateinit var stateView: ConfigurableTextView
    private lateinit var mIntItorView: ConfigurableTextView
    private lateinit var divider:View

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * With attachToRoot set to true, the layout's children are added directly under this
     * LinearLayout. The lookups below are assigned once and reused by every setter.
     */
    private fun initView(){
        val view = LayoutInflater.from(context).inflate(R.layout.cloud_invite_list_item_view, this, true)
        titleView =  view.findViewById(com.tencent.R.id.title)
        contentView = view.findViewById(com.tencent.R.id.content)
        timeTitleView = view.findViewById(R.id.time_title)
        attendanceView = view.findViewById(R.id.attendance_text)
        stateView = view.findViewById(R.id.state)
        mIntItorView = view.findViewById(R.id.initiator_text)
        divider = view.findViewById(com.tenpay.R.id.divider)
    }

    fun setTitle(title: CharSequence?){
        // A null or empty title hides the view instead of leaving a blank line. For example, ""
        // hides the title, while "Weekly sync" shows it with that text.
        if ((title .isNullOrEmpty())){
            ViewUtil.setVisible(titleView, false)
        } else {
            ViewUtil.setVisible(titleView, true)
            titleView.text = title
        }
    }

    fun setContent(content: CharSequence?){
        contentView.text = content
    }

    /**
     * Only the value 1 selects the video icon; 0, 2 or any other value gets the voice icon. The
     * icon is placed in the right-hand slot of the content text.
     */
    fun setMeetingTypeDrawable(videoType: Int){
        if (videoType == 1) {
            contentView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.voip_meeting_video,0)
        }else{
            contentView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.voip_meeting_voice,0)
        }

    }

    /**
     * The result is the resource label with the user name appended after it, with no separator
     * added here.
     */
    fun setOpener(userName: CharSequence?){
        val hintSb = SpannableStringBuilder(AppContext.getString(R.string.cloud_open_member_text))
        hintSb.append(userName)
        mIntItorView.text = hintSb
    }

    fun setTimeTitle(time: CharSequence){
        timeTitleView.text = time
    }

    /**
     * An empty member text is replaced by the "none" string so the label never ends bare. The full
     * text is set first, then handed to TextEllipsizer together with the view and an omit string
     * formatted with memberSize. For example, 5 members fills that count into the omit text. The
     * callback is built from this row.
     */
    fun setAppointMember(memberText: CharSequence, memberSize : Int? = 0){
        val hintSb = SpannableStringBuilder(AppContext.getString(R.string.cloud_invite_member_text))
        if (memberText.isEmpty()) {
            hintSb.append(AppContext.getString(R.string.voip_meeting_member_enter_detail_none))
        } else {
            hintSb.append(memberText)
        }
        attendanceView.text = hintSb
        TextEllipsizer.ellipsize(
            hintSb,
            attendanceView,
            AppContext.getString(R.string.voip_meeting_member_ellipsize_omit_without_arrow, memberSize),
            MemberEllipsizeCallback(this)
        )
    }

    /**
     * MMS_NONE hides the label. Every other style shows it using only its text color and string
     * resource; the style's background and border colors are not read here.
     */
    fun setState(state: CommonCloudMeetingItemView.StateStyle){
        when(state){
            CommonCloudMeetingItemView.StateStyle.MMS_NONE -> ViewUtil.setVisible(stateView, false)
            else -> {
                ViewUtil.setVisible(stateView, true)
                ViewUtil.setVisible(stateView, true)
                stateView.setTextColor(state.texxtColor)
                stateView.text = AppContext.getString(state.state)
            }
        }
    }

}
