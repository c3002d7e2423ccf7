/*
 * Backs a list view with the reminder messages and, on a tap, swaps the activity's content for a
 * detail layout built in code. getView turns each DataConnectMessage into a text row through
 * describe. The row's click builds the detail view, whose button calls back into the activity to
 * show the list again.
 */
package com.evvirio.mph.pushserver;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.component.ActivityReminder;

import java.util.List;

/**
 * The reminder list: a row for each message; tapping one shows it whole, with a button back to
 * the list.
 */
public class ReminderAdapter extends BaseAdapter {

	/**
	 * The screen that hosts both the list and the detail layout; every view here is created with
	 * it as context.
	 */
	private final ActivityReminder activity;
	private final List reminders;

	public ReminderAdapter(ActivityReminder activity, List reminders) {
		this.activity = activity;
		this.reminders = reminders;
	}

	@Override
	public int getCount() {
		return reminders.size();
	}

	@Override
	public Object getItem(int position) {
		return reminders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView == null ? new TextView(activity) : (TextView) convertView;
		final DataConnectMessage message = (DataConnectMessage) reminders.get(position);
		row.setText(describe(message));
		// The listener is set on every call because a recycled row still carries the one for the
		// message it showed before.
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDetail(message);
			}
		});
		return row;
	}

	private static String describe(DataConnectMessage message) {
		return message.getTimestamp() + "\n" + message.getContent().getContent();
	}

	private void showDetail(DataConnectMessage message) {
		LinearLayout detail = new LinearLayout(activity);
		detail.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(activity);
		text.setText(describe(message));
		Button back = new Button(activity);
		back.setText(R.string.back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.showDataList();
			}
		});
		detail.addView(text);
		detail.addView(back);
		activity.setBigStruct(detail);
	}
}
