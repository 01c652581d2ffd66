/*
 * A rounded meeting card built on ConstraintLayout. It inflates its layout in each constructor and
 * caches the child text views that its setters fill. It also defines StateStyle, the status enum
 * that both this card and CloudOverMeetingListItemView pass to setState. The attachment and remark
 * rows use GONE when empty, so they take no space, and the state label hides for MMS_NONE. Each
 * background setter builds a new rounded drawable and replaces the root's background.
 */
package com.tencent.wework.multitalk.controller.meeting.cloudmeeting.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wework.common.views.ConfigurableTextView
import com.zwfw.YueZhengYi.R
import unnamed.AppContext
import unnamed.ViewUtil

class CommonCloudMeetingItemView : ConstraintLayout {

    private lateinit var mRootView:View
    private lateinit var mTitleView: ConfigurableTextView
    private lateinit var mAttachmentView: ConfigurableTextView
    private lateinit var mTimeTitleView: ConfigurableTextView
    private lateinit var mInitiatorView: ConfigurableTextView
    private lateinit var mStateView: ConfigurableTextView
    private lateinit var mRemarkView: ConfigurableTextView
    private lateinit var mDateView: ConfigurableTextView
    private lateinit var mWeekendView: ConfigurableTextView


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
     * Because attachToRoot is true, inflate returns this view itself. So mRootView is the card,
     * and the background setters restyle the whole item.
     */
    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.common_cloud_meeting_item_view, this, true)
        mRootView = view
        mTitleView = mRootView.findViewById(R.id.meeting_title)
        mTimeTitleView = mRootView.findViewById(R.id.time_title)
        mInitiatorView = mRootView.findViewById(R.id.initiator_view)
        mStateView = mRootView.findViewById(R.id.meeting_state)
        mRemarkView = mRootView.findViewById(R.id.meeting_remark)
        mDateView = mRootView.findViewById(R.id.meeting_date)
        mWeekendView = mRootView.findViewById(R.id.meeting_weekend)
        mAttachmentView = mRootView.findViewById(R.id.meeting_attach)

    }

    /**
     * Each entry pairs a string resource for the label with four colors that are parsed once when
     * the enum is initialized. Color.parseColor accepts #RRGGBB or #AARRGGBB, so the eight-digit
     * values carry alpha. Both item views read only state and texxtColor.
     */
    enum class StateStyle (val state: Int, val texxtColor:Int, val backgroundColor:Int, val borderColor: Int){
        // 接收
        MMS_ACCEPT(R.string.voip_meeting_accept_point, Color.parseColor("#4EB240"), Color.parseColor("#104EB240"), Color.parseColor("#204EB240")),
        //待定
        MMS_NOT_SURE(R.string.voip_meeting_determined_point, Color.parseColor("#767F8A"), Color.parseColor("#10767F8A"), Color.parseColor("#20767F8A")),
        //拒绝
        MMS_REFUSE(R.string.voip_meeting_refuse_point, Color.parseColor("#C4C5C9"), Color.parseColor("#10ff0101"), Color.parseColor("#20ff0101")),

        //会议进行中
        MS_IS_PROGRESS(R.string.voip_meeting_doing_point, Color.parseColor("#56C158"), Color.parseColor("#102F7DCD"), Color.parseColor("#203572BD")),
        //未操作
        MMS_NOOPER(R.string.voip_meeting_no_open_point, Color.parseColor("#C4C5C9"), Color.parseColor("#10767F8A"), Color.parseColor("#20767F8A")),
        //会议已取消
        MS_QUIT(R.string.voip_meeting_state_cancel_point, Color.parseColor("#C4C5C9"), Color.parseColor("#10767F8A"), Color.parseColor("#20767F8A")),
        //会议即将开始
        MS_IS_READY_TO_PROGRESS(R.string.voip_meeting_state_delay_point, Color.parseColor("#FB8118"), Color.parseColor("#00000000"), Color.parseColor("#FFF7A31A")),


        //状态隐藏，用来占位
        MMS_NONE(0,0,0,0);
    }

    /**
     * Both a non-empty name and a positive size are required. Size 1 uses the single string with
     * just the name; size 3 uses the multi string with the name and the count. Empty text or a
     * size of 0 collapses the row.
     */
    fun setAttach(attach: CharSequence, size: Int){
        if(attach.isNotEmpty() && size > 0){
            mAttachmentView.visibility = View.VISIBLE
            if(size > 1){
                mAttachmentView.text = AppContext.getString(R.string.voip_meeting_info_multi_attch, attach, size)
            }else{
                mAttachmentView.text = AppContext.getString(R.string.voip_meeting_info_attch,attach)
            }

        }else{
            mAttachmentView.visibility = View.GONE
        }
    }

    fun setTitle(text: CharSequence){
        mTitleView.text = text
    }

    /**
     * This matches the list row's rule, where only 1 means video, but here the icon sits at the
     * right of the title.
     */
    fun setMeetingTypeDrawable(videoType: Int){
        if (videoType == 1) {
            mTitleView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.voip_meeting_video,0)
        }else{
            mTitleView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.voip_meeting_voice,0)
        }

    }

    fun setTimeTitle(text: CharSequence){
        mTimeTitleView.text = text
    }

    fun setDateAndWeekend(date: CharSequence, weekend: CharSequence){
        mDateView.text = date
        mWeekendView.text = weekend
    }

    /**
     * An empty remark collapses the row. Otherwise the remark is inserted into a formatted
     * resource string rather than shown raw.
     */
    fun setRemark(remark: CharSequence){
        if (remark.isNotEmpty()){
            mRemarkView.visibility = View.VISIBLE
            mRemarkView.text = AppContext.getString(R.string.voip_meeting_info_remark, remark)
        }else{
            mRemarkView.visibility = View.GONE
        }

    }

    /**
     * The resource label is followed directly by the given text, the same pattern as setOpener in
     * the list row.
     */
    fun setInitiator(text: CharSequence){

        val hintSb = SpannableStringBuilder(AppContext.getString(R.string.cloud_open_member_text))
        hintSb.append(text)
        mInitiatorView.text = hintSb
    }

    /**
     * Here the label is shown once per non-hidden style. The text color and string come from the
     * enum entry, and MMS_NONE's zero values are never used as a resource.
     */
    fun setState(state: StateStyle){
        when(state){
            StateStyle.MMS_NONE -> ViewUtil.setVisible(mStateView, false)
            else -> {
                ViewUtil.setVisible(mStateView, true)
                mStateView.setTextColor(state.texxtColor)
                mStateView.text = AppContext.getString(state.state)
            }
        }
    }

    /**
     * Each call creates a fresh drawable with a 6dp radius, converted to pixels, replacing any
     * earlier background, including one set with alpha.
     */
    fun setItemBackgroundColor(color: Int) {
        val roundCornerGradientDrawable = GradientDrawable()
        roundCornerGradientDrawable.setColor(color)
        roundCornerGradientDrawable.cornerRadius = AppContext.dpToPx(6f)
        mRootView.background = roundCornerGradientDrawable
    }

    /**
     * This works the same way as the setter above, plus the drawable alpha from Drawable.setAlpha
     * in the range 0 to 255. That alpha scales the whole fill, so a color with its own alpha ends
     * up more transparent still.
     */
    fun setItemBackgroundColorWithAlpha(color: Int, alpha: Int) {
        val roundCornerGradientDrawable = GradientDrawable()
        roundCornerGradientDrawable.setColor(color)
        roundCornerGradientDrawable.cornerRadius = AppContext.dpToPx(6f)
        roundCornerGradientDrawable.alpha = alpha
        mRootView.background = roundCornerGradientDrawable
    }

}
