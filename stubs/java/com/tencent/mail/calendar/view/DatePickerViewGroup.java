// Stand-in for the mail calendar library's com.tencent.mail.calendar.view.DatePickerViewGroup: a
// date and time picker reporting changes, the confirmed pick and a cancel.
package com.tencent.mail.calendar.view;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.Calendar;

public class DatePickerViewGroup extends LinearLayout {

    public interface OnDatePickListener {
        void onDateChanged(int year, int month, int day, Calendar calendar);

        void onTimeChanged(int hour, int minute, Calendar calendar);

        void onPickConfirm(Calendar calendar);

        void onPickCancel(Calendar calendar);
    }

    public DatePickerViewGroup(Context context) {
        super(context);
    }
}
