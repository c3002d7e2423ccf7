/*
 * Connects sign-in, the car form and the my-car reminder screen opened from Home. Signing in goes
 * through the login prompt of a type-5 reminder list, and saveCar submits a valid car form. With a
 * user signed in, the reminder screen shows the saved plate, keeps the chosen time and spinner
 * entry, and restores them when reopened. A new app process under another name must still show the
 * car but default reminder values. With nobody signed in there is no car and saving writes no
 * preferences.
 */
package com.evvirio.mph.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evvirio.mph.AppTestCase;
import com.evvirio.mph.appglobal.MyApplication;
import com.example.trafficmanager3.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UpdateMyCarTest extends AppTestCase {

	/** Taps the login prompt of a reminder screen and gives the name. */
	static void signIn(String name) throws Exception {
		Activity reminders = open(new Intent(RuntimeEnvironment.getApplication(),
				ActivityReminder.class).putExtra("type", 5));
		// The prompt must be visible before the click, so this helper expects to start signed out.
		View prompt = reminders.findViewById(R.id.login_prompt);
		assertEquals(View.VISIBLE, prompt.getVisibility());
		prompt.performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work posted by the positive button before sign-in state
		// is checked.
		shadowOf(Looper.getMainLooper()).idle();
		// An empty name must leave the user signed out and the prompt still visible.
		assertEquals(name.length() > 0, MyApplication.isLoggedIn());
		assertEquals(name.length() > 0 ? View.GONE : View.VISIBLE, prompt.getVisibility());
	}

	/** Saves the car's information on the Car information screen. */
	static void saveCar(String plateNumber) throws Exception {
		final ActivityUpdateCarInformation car = Robolectric.buildActivity(
				ActivityUpdateCarInformation.class).setup().get();
		car.selectDataTextView.performClick();
		// Item 0 of the car type dialog is picked; UpdateCarTest uses item 1.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		waitFor(() -> car.selectData != null);
		car.identityCardEdit.setText("11010519491231002X");
		car.vinEdit.setText("1M8GDM9AXKP042788");
		car.plateNumberEdit.setText(plateNumber);
		car.modelEdit.setText("Sedan");
		car.findViewById(R.id.submit).performClick();
		// String.valueOf turns a missing toast into the text "null", so the wait keeps going
		// instead of throwing.
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast())
				.startsWith("The information of " + plateNumber));
	}

	/** Opens the my-car reminder from Home's last button. */
	static ActivityUpdateMyCar fromHome() throws Exception {
		Activity home = Robolectric.buildActivity(ActivityHome.class).setup().get();
		ViewGroup buttons = (ViewGroup) ((ViewGroup) home.findViewById(R.id.body)).getChildAt(0);
		buttons = (ViewGroup) buttons.getChildAt(0);
		// The my-car screen is reached through the last child of Home's first button row.
		buttons.getChildAt(buttons.getChildCount() - 1).performClick();
		return (ActivityUpdateMyCar) open(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void signedInUserKeepsTheReminderOfTheirCar() throws Exception {
		// The empty name runs first, so the signed-out path of signIn is checked before "u1" signs
		// in.
		signIn("");
		signIn("u1");
		saveCar("津A12345");
		ActivityUpdateMyCar screen = fromHome();
		assertEquals("津A12345", screen.carInfo);
		screen.reminderCheckBox.setChecked(false);
		// Unchecking the reminder box disables both the spinner and the time field, and checking
		// it enables both again.
		assertFalse(screen.reminderSpinner.isEnabled() || screen.timeTextView.isEnabled());
		screen.reminderCheckBox.setChecked(true);
		assertTrue(screen.reminderSpinner.isEnabled() && screen.timeTextView.isEnabled());

		screen.timeTextView.performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(18, 45);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("18:45", screen.timeTextView.getText().toString());
		screen.reminderSpinner.setSelection(1);
		screen.findViewById(R.id.save).performClick();
		assertTrue(screen.isFinishing());

		ActivityUpdateMyCar again = fromHome();
		// The reopened screen must show the spinner entry, time and checkbox saved before.
		assertEquals(1, again.reminderSpinner.getSelectedItemPosition());
		assertEquals("18:45", again.timeTextView.getText().toString());
		assertTrue(again.reminderCheckBox.isChecked());

		// The next run of the app keeps the car; under another name the reminder is the default.
		newProcess();
		signIn("u2");
		again = fromHome();
		assertEquals("津A12345", again.carInfo);
		// Under "u2" the reminder falls back to entry 0 and 08:00, so "u1"'s settings do not carry
		// over to another name.
		assertEquals(0, again.reminderSpinner.getSelectedItemPosition());
		assertEquals("08:00", again.timeTextView.getText().toString());
	}

	@Test
	public void withNobodySignedInSavingOnlyCloses() throws Exception {
		saveCar("津A12345");
		ActivityUpdateMyCar screen = fromHome();
		// With nobody signed in, the screen shows no car even though one was saved.
		assertNull(screen.carInfo);
		screen.findViewById(R.id.save).performClick();
		assertTrue(screen.isFinishing());
		// The "my_car_reminder" preferences must stay empty after saving.
		assertTrue(screen.getSharedPreferences("my_car_reminder", 0).getAll().isEmpty());
	}
}
