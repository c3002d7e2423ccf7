/*
 * Launches the app through its launcher intent and walks the first-run path. A question dialog
 * comes first, then a rules dialog, and accepting both writes holiday_date.xml, shows the holiday
 * notice toast, finishes the start screen and starts ActivityHome. A second launch must go
 * straight to Home with no new dialog. texts prints the visible text of Home for a reader of the
 * log and is not asserted.
 */
package com.evvirio.mph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvirio.mph.component.ActivityHome;
import com.example.trafficmanager3.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestCase {

	static Activity launch() throws Exception {
		return open(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.example.trafficmanager3"));
	}

	/**
	 * The wait ends only when the latest dialog is a different object from after, so passing the
	 * previous dialog skips it and null accepts the first dialog shown.
	 */
	static AlertDialog nextDialog(final Dialog after) throws Exception {
		waitFor(() -> ShadowDialog.getLatestDialog() != after);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void launcherLandsOnHome() throws Exception {
		final Activity start = launch();
		// The question dialog must come first; the rules dialog is only awaited after its positive
		// button is pressed.
		AlertDialog question = nextDialog(null);
		question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AlertDialog rules = nextDialog(question);
		assertTrue(shadowOf(rules).getMessage().toString().contains("ring roads"));
		rules.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> start.isFinishing());
		// The file must exist and hold at least one byte; its content is not checked.
		assertTrue(new File(start.getFilesDir(), "holiday_date.xml").length() > 0);
		assertEquals(start.getString(R.string.holiday_notice), ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(ActivityHome.class.getName(), next.getComponent().getClassName());
		Activity home = open(next);
		StringBuilder screen = new StringBuilder();
		texts(home.getWindow().getDecorView(), screen);
		System.out.println("Landed on " + home.getClass().getSimpleName() + ":" + screen);

		// The next start, with the version now seen, goes straight home.
		final Activity again = launch();
		waitFor(() -> again.isFinishing());
		assertEquals(ActivityHome.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		// The latest dialog is still the rules dialog from the first run, which proves the second
		// launch opened none.
		assertTrue(ShadowDialog.getLatestDialog() == rules);
	}

	/**
	 * Walks the view tree depth first, adding each shown TextView with non-empty text on its own
	 * indented line.
	 */
	private static void texts(View view, StringBuilder out) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			out.append("\n  ").append(((TextView) view).getText());
		}
		// The instanceof test sits inside the loop condition, so a leaf view runs no iterations
		// and is never cast to ViewGroup.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts(((ViewGroup) view).getChildAt(i), out);
		}
	}
}
