/*
 * Shows streaming speech-to-text output with a typewriter effect, then a final result with a note.
 * setProcessingText receives each partial transcript. When the transcript grew or no longer
 * contains the previous one, it resets the view to the previous transcript and computes a per-tick
 * character count. It then calls refreshProcessingText, which reveals that many more characters,
 * greys the last three, and reschedules itself through message 100 every 300 ms until the full
 * text is shown. mHandler is created in initData with this view as its callback, so handleMessage
 * drives each later tick. setResultText cancels all pending ticks and shows the final text.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.Logger2;
import unnamed.StringUtil;
import unnamed.VoiceTransformHelper;
import unnamed.ViewUtil;

public class VoiceTransformView extends BaseRelativeLayout implements Handler.Callback {

  public CharSequence mText;
  public int increment;
  public TextView mTextView;

  public TextView resultTextView;

  public Handler mHandler;

  public View progressView;

  public VoiceTransformView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }


  /**
   * first is the number of ticks a new portion is spread over; second is the delay in milliseconds
   * between ticks.
   */
  private static final Pair<Integer, Integer> stepConfig = new Pair<>(4, 300);

  /**
   * 流式回调结果
   *
   * @param text
   */
  public void setProcessingText (CharSequence text) {
    text = StringUtil.nullToEmpty(text);

    ViewUtil.hide(resultTextView);

    // An empty partial also clears mText, so the next partial is treated as entirely new text.
    if (TextUtils.isEmpty(text)) {
      mText = "";
      mTextView.setText("");
      ViewUtil.show(progressView);
    } else {
      ViewUtil.hide(progressView);
    }

    int diff = Math.max(text.length() - StringUtil.safeLength(mText), 0);
    // Example: mText "hello world" and text "hello word" gives diff 0, but text does not contain
    // mText, so a refresh still runs. Its tick shows min(11 + 1, 10) = 10 characters, replacing
    // the old text at once.
    if (diff > 0 || !StringUtil.contains(text, mText)) {
      //增加颜色与显示速度,强制刷新
      increment = diff;
      Logger2.d("VoiceTransformResultView", "setProcessingText mIncrement", increment, "mText", mText, "text", text);
      // Jumping to the full previous transcript finishes any reveal still in progress, so the new
      // reveal starts from there.
      mTextView.setText(mText);
      // Example: a diff of 6 gives round(6 / 4) = 2 characters per tick. A diff of 1 rounds to 0
      // and is raised to 1.
      increment = Math.max(Math.round(increment * 1.0f / stepConfig.first), 1);
      mText = StringUtil.nullToEmpty(text);
      // Removing the pending tick first keeps two refresh chains from running at once.
      mHandler.removeMessages(100);
      refreshProcessingText();
    }

  }

  public void setResultText (CharSequence result) {
    setResultText(result, AppContext.getString(R.string.message_list_voice_transform_result_info));
  }

  public void setResultText (CharSequence result, CharSequence note) {
    // A null token removes every pending message on the handler, stopping the typewriter before
    // the final text is set.
    mHandler.removeCallbacksAndMessages(null);
    result = StringUtil.nullToEmpty(result);

    ViewUtil.show(resultTextView);
    ViewUtil.hide(progressView);

    mTextView.setText(result);
    resultTextView.setText(note);
  }

  public void setResultTextAttribuite (int icon, int color) {
    resultTextView.setCompoundDrawablesWithIntrinsicBounds(icon, 0,0,0);
    resultTextView.setTextColor(color);
  }

  private void refreshProcessingText () {
    CharSequence current = StringUtil.nullToEmpty(mTextView.getText());

    // The end index is clamped to mText's length, so the last tick never runs past the full text.
    int end = Math.min(current.length() + increment, StringUtil.safeLength(mText));
    // Each tick rebuilds the display from a prefix of mText rather than appending, so it always
    // matches the latest transcript. The grey span covers the last three characters, or fewer if
    // the text is shorter.
    String substring = StringUtil.asString(mText).substring(0, end);
    SpannableStringBuilder newText = SpannableStringBuilder.valueOf(substring);
    StringUtil.applyColorSpan(newText, Math.max(newText.length() - 3, 0), newText.length(),
            AppContext.getColor(com.tencent.qmui.R.color.common_gray_text_color));

    Logger2.d("VoiceTransformResultView", "refreshProcessingText newText", newText , "curText", current, "mText", mText);
    if (!TextUtils.equals(newText, mText)) {
      //刷新的时候小于全量才刷新【允许增量部分回调时序被修改】
      mHandler.sendEmptyMessageDelayed(100, stepConfig.second);
    }

    mTextView.setText(newText);
  }

  @Override
  public View initLayout(LayoutInflater inflater) {
    return inflater.inflate(R.layout.voice_transform_layout, this);
  }

  @Override
  public void bindView() {
    super.bindView();
    mTextView = findViewById(R.id.voice_transform_text_view);
    progressView = findViewById(R.id.voice_transform_progress_view);
    resultTextView = findViewById(R.id.voice_transform_result_text_view);
  }

  @Override
  public void initView() {
    super.initView();
    addStatesFromChildren();
  }

  @Override
  public void initData(Context context, AttributeSet attrs) {
    super.initData(context, attrs);
    mHandler = VoiceTransformHelper.getInstance().createHandler(this);
  }

  @Override
  public boolean handleMessage(Message msg) {
    int what = msg.what;
    refreshProcessingText();
    return true;
  }
}
