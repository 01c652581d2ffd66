/*
 * A white horizontal bar with a photo, a text and a button, built on the BaseLinearLayout hooks.
 * initLayout inflates the layout into this view, and bindView finds the three children. initView
 * attaches the click handler and sets orientation and background. The setters use the found
 * children directly, so they require bindView to have run. A tap on the button is reported to the
 * registered OnOperationListener as code 100.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;

public class TopOperationBarView extends BaseLinearLayout implements View.OnClickListener {

  private TextView mTextView;
  private OnOperationListener listener;
  private Button mButton;
  private PhotoImageView mPhotoImageView;

  public TopOperationBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setImage(String url) {
    mPhotoImageView.setContact(url);
  }

  public void setText (String text) {
    mTextView.setText(text);
  }

  public void setButton (String text) {
    mButton.setText(text);
  }

  public void setListener(OnOperationListener listener) {
    this.listener = listener;
  }

  /**
   * Does nothing when no listener has been registered, so a button tap before setListener is
   * simply dropped.
   */
  private void notifyListener (int code) {
    if (listener != null) {
      listener.onOperationClick(code);
    }
  }

  public interface OnOperationListener {
    void onOperationClick (int code);
  }

  @Override
  public View initLayout(LayoutInflater inflater) {
    return inflater.inflate(R.layout.top_operation_bar_layout, this);
  }

  @Override
  public void bindView() {
    super.bindView();
    mPhotoImageView = (PhotoImageView) findViewById(R.id.message_list_top_operation_bar_photo_image_view);
    mTextView = (TextView) findViewById(R.id.message_list_top_operation_bar_text_view);
    mButton = (Button) findViewById(R.id.message_list_top_operation_bar_button);
  }

  @Override
  public void initView() {
    super.initView();
    mButton.setOnClickListener(this);
    setOrientation(LinearLayout.HORIZONTAL);
    setBackgroundColor(AppContext.getColor(com.tencent.R.color.white));
  }

  @Override
  public void onClick(View view) {
    // Only the button is registered with this handler, and its id maps to code 100. Clicks from
    // any other id fall through the switch and are ignored.
    switch (view.getId()) {
      case R.id.message_list_top_operation_bar_button: {
        notifyListener(100);
        break;
      }
    }
  }
}
