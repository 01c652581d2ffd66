package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;

import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.mail.calendar.view.PopupFrame;
import com.zwfw.YueZhengYi.R;

import java.util.Calendar;

/**
 * The reminder popup of a message: cancel the reminder (action 0) or pick another time
 * (action 2), reported to the action listener; the time picker (a date, then a time) reports the
 * pick or its cancel to the pick listener.
 */
public class RemindPopupHelper {

    private final Activity mActivity;
    private final PopupFrame.OnPopupActionListener mActionListener;
    private final DatePickerViewGroup.OnDatePickListener mPickListener;
    private Dialog mDialog;

    public RemindPopupHelper(Activity activity, PopupFrame.OnPopupActionListener actionListener,
            DatePickerViewGroup.OnDatePickListener pickListener) {
        mActivity = activity;
        mActionListener = actionListener;
        mPickListener = pickListener;
    }

    /** Opens the actions; expandImmediate false goes straight to the time picker. */
    public void show(boolean expandImmediate) {
        if (!expandImmediate) {
            showTimePicker();
            return;
        }
        dismiss();
        final CharSequence[] items = {
                AppContext.getString(R.string.remind_popup_cancel_remind),
                AppContext.getString(R.string.remind_popup_change_time),
        };
        mDialog = new AlertDialog.Builder(mActivity)
                .setItems(items, (dialog, which) -> mActionListener.onPopupAction(which == 0 ? 0 : 2))
                .create();
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    /** A date, then a time; the pick goes to onPickConfirm, a cancel to onPickCancel. */
    public void showTimePicker() {
        dismiss();
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePicker = new DatePickerDialog(mActivity, (view, year, month, day) -> {
            calendar.set(year, month, day);
            mPickListener.onDateChanged(year, month, day, calendar);
            TimePickerDialog timePicker = new TimePickerDialog(mActivity, (timeView, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                mPickListener.onTimeChanged(hour, minute, calendar);
                mPickListener.onPickConfirm(calendar);
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
            timePicker.setOnCancelListener(dialog -> mPickListener.onPickCancel(calendar));
            mDialog = timePicker;
            timePicker.show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.setOnCancelListener(dialog -> mPickListener.onPickCancel(calendar));
        mDialog = datePicker;
        datePicker.show();
    }
}
