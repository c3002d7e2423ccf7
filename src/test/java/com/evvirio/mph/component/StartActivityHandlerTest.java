/*
 * Feeds replies straight into StartActivityHandler on a live start screen. A version reply with
 * status 1 must finish the start screen and open Home. A pushed message with int argument 5 must
 * be stored under the type named by its "p" field, and a reply that is null or has no "f" object
 * must store nothing.
 */
package com.evvirio.mph.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evvirio.mph.AppTestCase;
import com.evvirio.mph.appglobal.AppMessageManager;
import com.evvirio.mph.pushserver.DataConnectMessage;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartActivityHandlerTest extends AppTestCase {

	@Test
	public void versionReplyWithStatusOneOpensHomeWithoutAsking() {
		ActivityStart start = Robolectric.buildActivity(ActivityStart.class).setup().get();
		// Status 1 alone is enough here: no dialog is clicked before the start screen finishes.
		new StartActivityHandler(start).handleMessage(reply(0, "{\"status\":1}"));
		assertTrue(start.isFinishing());
		assertEquals(ActivityHome.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pushedMessageKeepsEachFieldInPlaceAndNoReplyOrNoContentIsIgnored() {
		ActivityStart start = Robolectric.buildActivity(ActivityStart.class).setup().get();
		StartActivityHandler handler = new StartActivityHandler(start);
		handler.handleMessage(reply(5, null));
		handler.handleMessage(reply(5, "{\"p\":\"7\"}"));
		// Only this third reply has "f", and it is the one message expected under type 7 because
		// its "p" is "7".
		handler.handleMessage(reply(5, "{\"p\":\"7\",\"f\":{\"g\":\"name\",\"h\":\"phone\","
				+ "\"k\":\"phone2\",\"l\":\"code\",\"z\":\"address\",\"x\":\"note\",\"c\":\"description\"}}"));
		List messages = AppMessageManager.getInstance(start).getMessages(7);
		assertEquals(1, messages.size());
		// The content joins the fields with single spaces in the order g, z, h, l, c, x, k, not in
		// the order they appear in the JSON.
		assertEquals("name address phone code description note phone2",
				((DataConnectMessage) messages.get(0)).getContent().getContent());
	}
}
