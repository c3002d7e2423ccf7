package com.evvirio.mph;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.evvirio.mph.component.ActivityHome;
import com.evvirio.mph.component.ActivityStart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTestCase {

	@Test
	public void newRuleVersionAsksThenFetchesRulesAndHolidaysThenOpensHome() throws Exception {
		final ActivityStart start = Robolectric.buildActivity(ActivityStart.class).setup().get();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> start.isFinishing());
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(ActivityHome.class.getName(), next.getComponent().getClassName());
	}
}
