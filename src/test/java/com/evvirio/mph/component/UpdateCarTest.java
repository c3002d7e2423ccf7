/*
 * Fills the car information form step by step, checking which error toast each incomplete or
 * invalid state gives. A valid form must send and show the server's confirmation message, and a
 * failed reply must toast the ErrorMessages text for its code. A second test checks the ID number
 * and VIN validators on their own with a few strings.
 */
package com.evvirio.mph.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.CompoundButton;

import com.evvirio.mph.AppTestCase;
import com.evvirio.mph.common.ErrorMessages;
import com.evvirio.mph.util.ServerResponseUtils;
import com.evvirio.mph.util.VinValidator;
import com.example.trafficmanager3.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UpdateCarTest extends AppTestCase {

	private ActivityUpdateCarInformation screen;

	/**
	 * The toast is read right after the click, so each check it expects must run without waiting.
	 */
	private void submitExpecting(int toast) {
		screen.findViewById(R.id.submit).performClick();
		assertEquals(screen.getString(toast), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void checksTheFormThenSendsItAndShowsTheServersMessage() throws Exception {
		screen = Robolectric.buildActivity(ActivityUpdateCarInformation.class).setup().get();
		// With every field empty, the incomplete-information toast comes first.
		submitExpecting(R.string.toast_error_informatiuon_no_complete);

		screen.selectDataTextView.performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		waitFor(() -> screen.selectData != null);
		assertEquals("Light truck", screen.selectDataTextView.getText().toString());
		screen.identityCardEdit.setText("110105194912310021");
		screen.vinEdit.setText("1M8GDM9AXKP042789");
		screen.plateNumberEdit.setText("津A12345");
		screen.modelEdit.setText("Sedan");
		// Both the ID and the VIN are invalid at this point, yet the ID error is shown, so the ID
		// is checked before the VIN.
		submitExpecting(R.string.toast_error_identify_card_error);
		screen.identityCardEdit.setText("11010519491231002X");
		submitExpecting(R.string.toast_error_vin);

		screen.vinEdit.setText("1M8GDM9AXKP042788");
		((CompoundButton) screen.findViewById(R.id.card_type)).setChecked(false);
		screen.identityCardEdit.setText("12010000-7");
		screen.findViewById(R.id.submit).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("The information of 津A12345"));
		// The saved message names the organization type and H31 as the server returns them.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("(organization, H31) is saved"));

		new UpdateCarResultHandler(screen).handleMessage(
				reply(0, "{\"status\":1,\"errorCode\":1}"));
		assertEquals(ErrorMessages.messages.get(1), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void checkCharactersOfIdNumbersAndVins() {
		// A lowercase final x passes, and changing only the last digit or dropping a character
		// fails.
		assertTrue(ServerResponseUtils.isValidIdentityCard("11010519491231002x"));
		assertTrue(ServerResponseUtils.isValidIdentityCard("110101199003070038"));
		assertFalse(ServerResponseUtils.isValidIdentityCard("110101199003070037"));
		assertFalse(ServerResponseUtils.isValidIdentityCard("11010119900307003"));
		assertTrue(VinValidator.isValid("1m8gdm9axkp042788"));
		assertTrue(VinValidator.isValid("5YJSA1E18HF000001"));
		assertFalse(VinValidator.isValid("5YJSA1E14HF000001"));
		assertFalse(VinValidator.isValid("1M8GDM9AXKP04278I"));
	}
}
