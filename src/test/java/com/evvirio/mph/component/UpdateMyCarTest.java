package com.evvirio.mph.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;

import com.evvirio.mph.AppTestCase;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.util.ServerResponseUtils;
import com.example.trafficmanager3.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class UpdateMyCarTest extends AppTestCase {

	static ActivityUpdateMyCar openFor(String car) {
		return Robolectric.buildActivity(ActivityUpdateMyCar.class, new Intent(
				RuntimeEnvironment.getApplication(), ActivityUpdateMyCar.class)
				.putExtra("carInfo", car)).setup().get();
	}

	@Test
	public void keepsTheReminderOfTheCarAndShowsItAgain() {
		MyApplication.userInfo = new MyApplication.UserInfo("u1");
		ActivityUpdateMyCar screen = openFor("津A12345");
		screen.reminderCheckBox.setChecked(false);
		assertFalse(screen.reminderSpinner.isEnabled() || screen.timeTextView.isEnabled());
		screen.reminderCheckBox.setChecked(true);
		assertTrue(screen.reminderSpinner.isEnabled() && screen.timeTextView.isEnabled());

		screen.timeTextView.performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(7, 5);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("07:05", screen.timeTextView.getText().toString());
		screen.reminderSpinner.setSelection(2);
		screen.reminderCheckBox.setChecked(false);
		screen.findViewById(R.id.save).performClick();
		assertTrue(screen.isFinishing());

		ActivityUpdateMyCar again = openFor("津A12345");
		assertEquals(2, again.reminderSpinner.getSelectedItemPosition());
		assertEquals("07:05", again.timeTextView.getText().toString());
		assertFalse(again.reminderCheckBox.isChecked() || again.reminderSpinner.isEnabled());
		assertEquals("08:00", openFor("津B00001").timeTextView.getText().toString());
	}

	@Test
	public void withoutACarSavingOnlyCloses() {
		MyApplication.userInfo = new MyApplication.UserInfo("u1");
		ActivityUpdateMyCar screen = openFor(null);
		screen.findViewById(R.id.save).performClick();
		assertTrue(screen.isFinishing());
		assertNull(ServerResponseUtils.getMyCarReminder(screen, "u1", "null"));
	}
}
