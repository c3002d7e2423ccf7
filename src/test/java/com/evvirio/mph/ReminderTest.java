/*
 * Drives the reminder screens through Robolectric from three directions. A message that the app's
 * start leads to is stored under type 5, shown on the start screen, then reached from Home as a
 * list row that opens a detail panel. An empty type-6 list shows a prompt until a message is
 * handed to the store. The assistant types 101 and 102 list the messages stored under types 4 and
 * 5. The helpers open ActivityReminder with an int "type" extra and read children of the tab bar
 * and the title bar by index.
 */
package com.evvirio.mph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evvirio.mph.appglobal.AppMessageManager;
import com.evvirio.mph.component.ActivityReminder;
import com.evvirio.mph.pushserver.DataConnectContent;
import com.evvirio.mph.pushserver.DataConnectMessage;
import com.example.trafficmanager3.R;

import org.junit.Test;

public class ReminderTest extends AppTestCase {

	/**
	 * The screen's type comes only from the "type" extra; the tests pass 6, 101 and 102 here and 5
	 * elsewhere.
	 */
	static Activity reminders(int type) throws Exception {
		return open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
				ActivityReminder.class).putExtra("type", type));
	}

	static ViewGroup tabs(Activity activity) {
		return (ViewGroup) activity.findViewById(R.id.tab_bar);
	}

	/**
	 * Child 0 of the title bar holds the screen's title in these tests, while on the start screen
	 * child 1 holds the pushed content.
	 */
	static String title(Activity activity, int line) {
		return ((TextView) ((ViewGroup) activity.findViewById(R.id.title_bar)).getChildAt(line))
				.getText().toString();
	}

	@Test
	public void pushedMessageIsStoredShownAndListedUnderItsType() throws Exception {
		final Activity start = StartTest.launch();
		final AppMessageManager store = AppMessageManager.getInstance(start);
		// The test sends nothing itself, so the type-5 message can only come from launching the
		// app, and the wait ends once exactly one is stored.
		waitFor(() -> store.getMessages(5).size() == 1);
		String content = ((DataConnectMessage) store.getMessages(5).get(0)).getContent().getContent();
		assertTrue(content.contains("Please move your car"));
		assertEquals(content, title(start, 1));

		Activity home = open(new Intent(start, com.evvirio.mph.component.ActivityHome.class));
		// Home's body wraps a container whose first row has the move-car button as its third
		// child.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) home.findViewById(R.id.body)).getChildAt(0);
		((ViewGroup) buttons.getChildAt(0)).getChildAt(2).performClick();
		Activity list = open(shadowOf(home).getNextStartedActivity());
		assertEquals("Move-car requests", title(list, 0));
		// Each type selects its own tab index: 9 for type 5, 10 for type 6, 8 for 101 and 13 for
		// 102.
		assertTrue(tabs(list).getChildAt(9).isSelected());
		ListView datas = (ListView) list.findViewById(R.id.datas);
		assertEquals(1, datas.getAdapter().getCount());
		// No sign-in step runs in this test, and the login prompt is expected to show above the
		// list.
		assertEquals(View.VISIBLE, list.findViewById(R.id.login_prompt).getVisibility());

		// The row view is built straight from the adapter, and clicking it swaps the list for the
		// bigstruct panel.
		datas.getAdapter().getView(0, null, datas).performClick();
		assertEquals(View.VISIBLE, list.findViewById(R.id.bigstruct).getVisibility());
		assertEquals(View.GONE, datas.getVisibility());
		ViewGroup detail = (ViewGroup) ((ViewGroup) list.findViewById(R.id.bigstruct)).getChildAt(0);
		assertTrue(((TextView) detail.getChildAt(0)).getText().toString().contains(content));
		((Button) detail.getChildAt(1)).performClick();
		assertEquals(View.VISIBLE, datas.getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.bigstruct).getVisibility());
	}

	@Test
	public void emptyTypeShowsPromptUntilAMessageArrives() throws Exception {
		final Activity list = reminders(6);
		final ListView datas = (ListView) list.findViewById(R.id.datas);
		assertEquals(View.VISIBLE, list.findViewById(R.id.prompt).getVisibility());
		assertTrue(tabs(list).getChildAt(10).isSelected());
		DataConnectMessage message = new DataConnectMessage();
		message.setType(6);
		message.setContent(new DataConnectContent());
		// The message goes to the store and not to the screen, so the list's count rising to 1
		// shows that an open screen follows the store.
		AppMessageManager.getInstance(list).sendDataMessage(message);
		waitFor(() -> datas.getAdapter().getCount() == 1);
		assertEquals(View.GONE, list.findViewById(R.id.prompt).getVisibility());
	}

	@Test
	public void assistantTypesShowTheMessagesOfThePushTypesTheyMapTo() throws Exception {
		AppMessageManager store = AppMessageManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
		for (int type : new int[] { 4, 5 }) {
			DataConnectMessage message = new DataConnectMessage();
			message.setType(type);
			message.setContent(new DataConnectContent());
			store.sendDataMessage(message);
		}
		Activity illegal = reminders(101);
		assertEquals("Violation reminder", title(illegal, 0));
		assertTrue(tabs(illegal).getChildAt(8).isSelected());
		// The first adapter item must equal the first stored type-4 message, so type 101 lists
		// type-4 messages and 102 lists type-5 ones.
		assertEquals(store.getMessages(4).get(0),
				((ListView) illegal.findViewById(R.id.datas)).getAdapter().getItem(0));
		Activity moveCar = reminders(102);
		assertTrue(tabs(moveCar).getChildAt(13).isSelected());
		assertEquals(store.getMessages(5).get(0),
				((ListView) moveCar.findViewById(R.id.datas)).getAdapter().getItem(0));
	}
}
