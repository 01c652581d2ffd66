/*
 * Builds a bottom confirmation sheet as a RecyclerView of cells: a title row with an avatar, a
 * subtitle, a description, agree and reject buttons, and an optional privacy link with a trailing
 * arrow. Callers chain configure, setItemSelectListener and setDismissListener, then call show().
 * The cells are built once, when the lazy popupWindow is first read, so configure must come before
 * the first show to change the texts. Selections reach the caller as index 0 for agree, 1 for
 * reject and 2 for the link; the two buttons also hide the sheet, but the link does not.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zwfw.YueZhengYi.R

/**
 * 底部弹出的确认窗口：标题、说明、同意和拒绝按钮以及隐私链接
 */

class PrivacyAgreementBottomWindow(activity : Activity) : CommonBottomPopupWindow(activity) {
    /**
     * Receives the chosen index and this window; it is read at click time, so it can be set after
     * the cells are built.
     */
    private var onItemSelectListener: ((Int, PrivacyAgreementBottomWindow) -> Unit)? = null
    private var dismissCallback: (() -> Unit)? = null
    private val adapter: CellAdapter = CellAdapter()
    /**
     * False, so isTouchOutsideEnabled leaves the dim spacer without a click listener and tapping
     * above the sheet does not close it; the base class reads it during lazy window creation,
     * after this field is set.
     */
    private var touchOutsideDismiss = false
    private var noAvatar = false
    private var showPrivacyLink = false
    /**
     * The title cell uses avatarUrl ?: "", so both a null URL and noAvatar give an empty string.
     */
    private var avatarUrl: String? = ""
    private var title = ""
    private var subTitle = ""
    private var desc = ""
    /**
     * Defaults come from string resources; configure replaces them.
     */
    private var agreeText: String = AppUtil.getString(R.string.login_agreement_agree)
    private var rejectText: String = AppUtil.getString(R.string.reject_button)
    private var privacyText: String = AppUtil.getString(R.string.chat_record_save_know_privacy)


    override fun onViewReady(contentView: View) {
    }

    override fun createContentView(): View {
        return RecyclerView(activity).apply {
            adapter = this@PrivacyAgreementBottomWindow.adapter
            addItemDecoration(ItemSpaceDecoration())
            layoutManager = LinearLayoutManager(activity)
            // The 24 dp value is the left padding of both text cells and the indent of the link's
            // first divider.
            val leftMargin = AppUtil.dpToPx(24f)
            AppUtil.dpToPx(16f)

            this@PrivacyAgreementBottomWindow.adapter.setCells(mutableListOf<DataItemBase<*>>().apply {
                add(TitleItem(TitleItemData(avatarUrl ?: "", title)))

                // The subtitle is 21 sp with an 8 dp bottom gap and at most 3 lines; the
                // description below it is 15 sp with the same left padding and line limit.
                add(TipsItem(subTitle, textSizeSp = 21, textColor = AppUtil.getColor(com.tencent.R.color.day_night_color_4), leftPadding = leftMargin, bottomPadding = DensityUtil.dp(8), flagDrawMaxLines = 3, dividerColor = AppUtil.getColor(com.tencent.R.color.day_night_color_60)))
                add(TipsItem(desc, textSizeSp = 15, textColor = AppUtil.getColor(com.tencent.R.color.day_night_color_4), leftPadding = leftMargin, flagDrawMaxLines = 3, dividerColor = AppUtil.getColor(com.tencent.R.color.day_night_color_60)))
                // Both buttons are 95 dp wide and 64 dp tall.
                val width = DensityUtil.dp(95)
                add(ButtonItem(agreeText, width = width,height = DensityUtil.dp(64), dividerColor = AppUtil.getColor(com.tencent.R.color.day_night_color_60))
                        .setOnClickListener {
                            // Agree reports index 0 before hide(), so the listener runs while the
                            // sheet is still showing.
                            onItemSelectListener?.invoke(0, this@PrivacyAgreementBottomWindow)
                            hide()
                        }
                )
                // Reject uses the gray button style plus the white_card background and reports
                // index 1.
                add(ButtonItem(rejectText, R.style.button_l_gray, width = width, height = DensityUtil.dp(64), dividerColor = AppUtil.getColor(com.tencent.R.color.day_night_color_60))
                        .setConfig {
                            setBackgroundResource(R.drawable.white_card)
                        }
                        .setOnClickListener {
                            onItemSelectListener?.invoke(1, this@PrivacyAgreementBottomWindow)
                            hide()
                        }
                )

                // The link reports index 2 but does not call hide, so the sheet stays open.
                if (showPrivacyLink) {
                add(TextItem(buildPrivacySpannable(context, privacyText), textSizeSp = 14, textColor = AppUtil.getColor(com.tencent.R.color.day_night_color_base_gray_050), gravity = Gravity.CENTER)
                        .setDividers(DividerDecoration.FACTORY.createDivider(leftMargin,AppUtil.getColor(com.tencent.R.color.day_night_color_60)))
                        .setDividers(DividerDecoration.FACTORY.createIndentedDivider(DensityUtil.dp(20),AppUtil.getColor(com.tencent.R.color.day_night_color_60)))
                        .setOnClickListener {
                            onItemSelectListener?.invoke(2, this@PrivacyAgreementBottomWindow)
                        })
                }
            })
        }
    }


    override fun isTouchOutsideEnabled(): Boolean {
        return touchOutsideDismiss
    }

    companion object {}

    /**
     * super.hide() only starts the 200 ms close animations, so dismissCallback runs before the
     * PopupWindow is dismissed; both buttons go through here, so it fires after either button
     * press.
     */
    override fun hide() {
        super.hide()
        dismissCallback?.invoke()
    }


    fun configure(
        noAvatar: Boolean,
        avatarUrl: String?,
        title: String,
        subTitle: String,
        desc: String,
        agreeBtnStr: String,
        rejectBtnStr: String,
        privacyLinkStr: String,
        showPrivacyLink: Boolean
    ): PrivacyAgreementBottomWindow {
        this.noAvatar = noAvatar
        // With noAvatar set, the URL is cleared to an empty string, whatever avatarUrl holds.
        this.avatarUrl = if (noAvatar) "" else avatarUrl
        this.title = title
        this.subTitle = subTitle
        this.desc = desc

        this.agreeText = agreeBtnStr
        this.rejectText = rejectBtnStr
        this.privacyText = privacyLinkStr
        this.showPrivacyLink = showPrivacyLink
        return this
    }

    fun setItemSelectListener(onSelectListener: (index: Int, w: PrivacyAgreementBottomWindow) -> Unit): PrivacyAgreementBottomWindow {
        this.onItemSelectListener = onSelectListener
        return this
    }

    fun setDismissListener(onDismiss: () -> Unit): PrivacyAgreementBottomWindow {

        this.dismissCallback = onDismiss
        return this
    }

    // 构建隐私链接文本，末尾附带一个箭头图标
    private fun buildPrivacySpannable(context: Context, text: String): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        val textToShow = text + " " // 在末尾添加一个空格，与箭头隔开
        spannableStringBuilder.append(textToShow)

// 添加一个占位符字符，用于放置箭头的 Drawable
        spannableStringBuilder.append("x") // 占位符字符
        // The tinted arrow is cast to BitmapDrawable so that its bitmap's width and height can
        // size the span.
        val drawable =
            AppUtil.getTintedDrawable(com.tencent.qmui.R.drawable.setting_next_normal
                , AppUtil.getColor(com.tencent.R.color.day_night_color_base_gray_025)) as BitmapDrawable?
        // 创建一个 SizedDrawableSpan 并将其应用于最后一个字符

        val imageSpan = SizedDrawableSpan(drawable, drawable!!.bitmap.width, drawable.bitmap.height)
        // The span covers only the placeholder after the text and space; for "Privacy", textToShow
        // is "Privacy " with length 8, so the span runs from 8 to 9.
        spannableStringBuilder.setSpan(
            imageSpan,
            textToShow.length,
            textToShow.length + 1,
            SPAN_EXCLUSIVE_EXCLUSIVE
        ) // 用箭头替换占位符
        return spannableStringBuilder
    }
}
