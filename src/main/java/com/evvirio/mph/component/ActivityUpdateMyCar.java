/*
 * Reads the car from the intent's carInfo extra. When there is both a car and a signed-in user, it
 * loads that user's saved reminder for the car as four strings: spinner position, hour, minute,
 * and "1" if enabled. Otherwise the screen starts at 08:00 with the views' defaults. The checkbox,
 * the time text and the save button hand this screen to listener classes that read and change
 * hour, minute and the views.
 */
package com.evvirio.mph.component;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.util.ServerResponseUtils;

import java.util.Calendar;

/**
 * The my-car reminder of the car the screen is opened for (the intent's "carInfo"): whether it
 * is on, which reminder, and at what time; kept for the signed-in user.
 */
public class ActivityUpdateMyCar extends ActivityBasic2 {

	String carInfo;
	CheckBox reminderCheckBox;
	Spinner reminderSpinner;
	TextView timeTextView;
	/**
	 * The default reminder hour; minute starts at 0, giving 08:00.
	 */
	int hour = 8;
	int minute;
	long selectedTimeMillis;

	@Override
	public void inflateContentView() {
		setBodyView(LayoutInflater.from(this).inflate(R.layout.activity_update_my_car, null),
				new RelativeLayout.LayoutParams(-1, -1));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.setTitle(getString(R.string.lab_activity_update_my_car));
		carInfo = getIntent().getStringExtra("carInfo");
		reminderCheckBox = (CheckBox) findViewById(R.id.reminder_enabled);
		reminderSpinner = (Spinner) findViewById(R.id.reminder_type);
		timeTextView = (TextView) findViewById(R.id.reminder_time);
		reminderCheckBox.setOnCheckedChangeListener(new UpdateMyCarEnableListener(this));
		timeTextView.setOnClickListener(new UpdateMyCarClickListener(this));
		findViewById(R.id.save).setOnClickListener(new UpdateMyCarSaveListener(this));
		String[] values = carInfo == null || !MyApplication.isLoggedIn() ? null
				: ServerResponseUtils.getMyCarReminder(this, MyApplication.userInfo.getUserId(),
						carInfo);
		if (values != null) {
			// The values are parsed as integers, so stored text "2", "7", "30", "1" gives spinner
			// item 2 at 07:30, switched on.
			reminderSpinner.setSelection(Integer.parseInt(values[0]));
			hour = Integer.parseInt(values[1]);
			minute = Integer.parseInt(values[2]);
			reminderCheckBox.setChecked(values[3].equals("1"));
		}
		timeTextView.setText(formatTime());
	}

	void showTimePicker() {
		// The picker opens at the current hour and minute in 24-hour mode.
		new TimePickerDialog(this, new UpdateMyCarTimeSetListener(this, Calendar.getInstance()),
				hour, minute, true).show();
	}

	String formatTime() {
		// Zero-padded, so hour 8 and minute 5 show as 08:05.
		return String.format("%02d:%02d", hour, minute);
	}
}
