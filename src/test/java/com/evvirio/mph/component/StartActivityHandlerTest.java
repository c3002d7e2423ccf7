package com.evvirio.mph.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evvirio.mph.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartActivityHandlerTest extends AppTestCase {

	@Test
	public void versionReplyWithStatusOneOpensHomeWithoutAsking() {
		ActivityStart start = Robolectric.buildActivity(ActivityStart.class).setup().get();
		new StartActivityHandler(start).handleMessage(reply(0, "{\"status\":1}"));
		assertTrue(start.isFinishing());
		assertEquals(ActivityHome.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}
}
