/*
 * Bound to one ActivityReminder, it hides that screen's empty prompt once its reminders list has
 * entries and tells the adapter to redraw.
 */
package com.evvirio.mph.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Refreshes the reminder list when a message arrives; the list is the store's own, so it
 * already holds the new message.
 */
class ReminderReceiver extends BroadcastReceiver {
	final ActivityReminder reminderActivity;

	ReminderReceiver(ActivityReminder reminderActivity) {
		this.reminderActivity = reminderActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The prompt is only hidden here; this receiver never shows it again.
		if (reminderActivity.reminders.size() > 0) {
			reminderActivity.promptTextView.setVisibility(View.GONE);
		}
		reminderActivity.reminderAdapter.notifyDataSetChanged();
	}
}
