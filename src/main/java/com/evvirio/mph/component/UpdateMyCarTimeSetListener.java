/*
 * Stores a time chosen in the reminder time picker on the my-car screen and refreshes its time
 * label.
 */
package com.evvirio.mph.component;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 提醒时间设置监听类
 * 
 */
class UpdateMyCarTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    private final Calendar calendar;
    final ActivityUpdateMyCar updateMyCarActivity;

    UpdateMyCarTimeSetListener(ActivityUpdateMyCar updateMyCarActivity, Calendar calendar) {
        this.updateMyCarActivity = updateMyCarActivity;
        this.calendar = calendar;
    }
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // The shared calendar keeps its date and takes the new hour and minute with seconds
            // zeroed. Choosing 7:30 gives 07:30:00 on that date, and that moment in milliseconds
            // is kept in selectedTimeMillis.
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            updateMyCarActivity.hour = hourOfDay;
            updateMyCarActivity.minute = minute;
            updateMyCarActivity.selectedTimeMillis = calendar.getTimeInMillis();
            updateMyCarActivity.timeTextView.setText(updateMyCarActivity.formatTime());
    }
}
