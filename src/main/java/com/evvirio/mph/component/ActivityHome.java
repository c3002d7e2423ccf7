/*
 * Fills a scrolling list with one button per entry of homereminderlistview, labelled with the
 * entry's item 2 and opening ActivityReminder with its item 4 as type, plus one button for
 * ActivityUpdateMyCar. The my-car intent is kept in a field so that onResume can refresh its
 * carInfo extra each time the screen comes back, which picks up a sign-in made in the meantime.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.util.ServerResponseUtils;

/**
 * The home screen: the reminders of homereminderlistview and the my-car reminder (for the user's
 * car, when someone is signed in); the other screens open from the tab bar.
 */
public class ActivityHome extends ActivityBasic2 {

	private Intent myCarIntent;

	@Override
	public void inflateContentView() {
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		TypedArray entries = getResources().obtainTypedArray(R.array.homereminderlistview);
		for (int k = 0; k < entries.length(); k++) {
			TypedArray entry = getResources().obtainTypedArray(entries.getResourceId(k, -1));
			addButton(list, entry.getString(2), new Intent(this, ActivityReminder.class)
					.putExtra("type", entry.getInt(4, -1)));
		}
		myCarIntent = new Intent(this, ActivityUpdateMyCar.class);
		addButton(list, getString(R.string.lab_activity_update_my_car), myCarIntent);
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(list);
		setBodyView(scrollView, new RelativeLayout.LayoutParams(-1, -1));
	}

	/**
	 * The listener holds this same intent object, so extras put on it later, as onResume does with
	 * myCarIntent, apply on the next tap.
	 */
	private void addButton(LinearLayout list, String text, final Intent intent) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(intent);
			}
		});
		list.addView(button);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.setTitle(getString(R.string.app_name));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Null when no one is signed in, which replaces any car put there under an earlier
		// sign-in.
		myCarIntent.putExtra("carInfo",
				MyApplication.isLoggedIn() ? ServerResponseUtils.getMyCar(this) : null);
	}
}
