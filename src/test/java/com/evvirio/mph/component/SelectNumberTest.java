/*
 * Checks the plate-number selection screen. The guide text loaded into the screen must be shown
 * with the select-number prompt string appended. Each state of the car_type switch must produce
 * the server's own answer as a toast. The result handler, fed replies directly, must map each
 * errorCode through ErrorMessages.
 */
package com.evvirio.mph.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import com.evvirio.mph.AppTestCase;
import com.evvirio.mph.common.ErrorMessages;
import com.example.trafficmanager3.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SelectNumberTest extends AppTestCase {

	@Test
	public void showsGuideAndTheServersAnswerForEachCarType() throws Exception {
		final ActivitySelectNumber screen = Robolectric.buildActivity(ActivitySelectNumber.class).setup().get();
		// guideTextView starts hidden, and turning visible is what marks the guide as loaded.
		waitFor(() -> screen.guideTextView.getVisibility() == View.VISIBLE);
		assertEquals(screen.guideText + screen.getString(R.string.select_number_guide_prompt),
				screen.guideTextView.getText().toString());
		assertTrue(screen.guideText.startsWith("Plate numbers are chosen online"));

		((CompoundButton) screen.findViewById(R.id.car_type)).setChecked(true);
		screen.findViewById(R.id.send).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("3 numbers are open for imported cars"));
		((CompoundButton) screen.findViewById(R.id.car_type)).setChecked(false);
		screen.findViewById(R.id.send).performClick();
		// A toast from the first request is still the latest, so this wait matches on
		// "non-imported" rather than on a non-null toast.
		waitFor(() -> ShadowToast.getTextOfLatestToast().contains("non-imported"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("4 numbers are open"));
	}

	@Test
	public void errorRepliesShowTheMappedMessage() throws Exception {
		ActivitySelectNumber screen = Robolectric.buildActivity(ActivitySelectNumber.class).setup().get();
		// The replies differ in both the int argument and the status field (1 with 0, then 0 with
		// 1), and each must still toast the ErrorMessages text for its errorCode.
		SelectNumberResultHandler handler = new SelectNumberResultHandler(screen);
		handler.handleMessage(reply(1, "{\"status\":0,\"errorCode\":2}"));
		assertEquals(ErrorMessages.messages.get(2), ShadowToast.getTextOfLatestToast());
		handler.handleMessage(reply(0, "{\"status\":1,\"errorCode\":3}"));
		assertEquals(ErrorMessages.messages.get(3), ShadowToast.getTextOfLatestToast());
	}
}
