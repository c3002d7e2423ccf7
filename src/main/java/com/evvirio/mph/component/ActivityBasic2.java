/*
 * Builds the shared frame in onCreate: it inflates activity_basic2, wires the login prompt to the
 * sign-in service, adds one button per entry of tab_titles, marks the running screen's tab, and
 * only then calls the subclass's inflateContentView, which fills the body through setBodyView.
 * Subclasses must call super.onCreate before they touch titleBar or any view of their body.
 * RequestCallback's progress calls are answered with one reused ProgressDialog.
 */
package com.evvirio.mph.component;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.ui.UIActionBar3;

import java.util.Arrays;

import signin.SignInService;

/**
 * The frame of the app's screens: the title bar, a login prompt (tapped, it signs in through the
 * sign-in service), the screen's own body and a tab bar. Tabs 0 to 6 open the screens below;
 * tabs 7 to 13 open the reminders of the types in the first seven entries of homereminderlistview.
 */
public abstract class ActivityBasic2 extends ActivityBasic {

	/**
	 * The order matters: index i is both the screen that tab i opens and the index that selectTab
	 * marks for a screen of that class.
	 */
	private static final Class[] tabScreens = { ActivityHome.class,
			ActivityRoadStatus.class, ActivityQueryCircuit.class,
			ActivitySelectNumber.class, ActivityUpdateCarInformation.class,
			ActivityServiceGuide.class, ActivitySofewareVersionInformation.class };

	protected UIActionBar3 titleBar;
	private RelativeLayout body;
	private LinearLayout tabBar;
	private TextView loginPrompt;
	private ProgressDialog progressDialog;

	/** Fills the body with the screen's own view, through setBodyView. */
	public abstract void inflateContentView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_basic2);
		titleBar = (UIActionBar3) findViewById(R.id.title_bar);
		body = (RelativeLayout) findViewById(R.id.body);
		tabBar = (LinearLayout) findViewById(R.id.tab_bar);
		loginPrompt = (TextView) findViewById(R.id.login_prompt);
		loginPrompt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SignInService.signIn(ActivityBasic2.this, new SignInService.Listener() {
					public void onSignedIn(String userId) {
						// A successful sign-in makes the user signed in for the whole app and
						// hides the prompt.
						MyApplication.userInfo = new MyApplication.UserInfo(userId);
						showLoginPrompt(false);
					}
				});
			}
		});
		String[] titles = getResources().getStringArray(R.array.tab_titles);
		for (int i = 0; i < titles.length; i++) {
			// Copied into a final local so that each listener opens its own tab instead of the
			// last value of i.
			final int tab = i;
			Button button = new Button(this);
			button.setText(titles[i]);
			button.setBackgroundResource(R.drawable.tab_background);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					openTab(tab);
				}
			});
			tabBar.addView(button);
		}
		// A screen missing from tabScreens gets index -1, so no button is marked; reminder screens
		// are never marked here.
		selectTab(Arrays.asList(tabScreens).indexOf(getClass()));
		inflateContentView();
	}

	public void setBodyView(View view, ViewGroup.LayoutParams params) {
		body.removeAllViews();
		body.addView(view, params);
	}

	public void selectTab(int tab) {
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			tabBar.getChildAt(i).setSelected(i == tab);
		}
	}

	final void openTab(int tab) {
		// Tapping the tab that is already selected does nothing, so the current screen is not
		// opened again on top of itself.
		if (tabBar.getChildAt(tab).isSelected()) {
			return;
		}
		Intent intent;
		// Example: with seven screens, tab 9 reads entry 9 - 7 = 2 of homereminderlistview and
		// opens ActivityReminder with that entry's item 4 as type, or -1 when the item is missing.
		if (tab < tabScreens.length) {
			intent = new Intent(this, tabScreens[tab]);
		} else {
			TypedArray entries = getResources().obtainTypedArray(R.array.homereminderlistview);
			TypedArray entry = getResources().obtainTypedArray(
					entries.getResourceId(tab - tabScreens.length, -1));
			intent = new Intent(this, ActivityReminder.class).putExtra("type", entry.getInt(4, -1));
		}
		startActivity(intent);
	}

	public void showLoginPrompt(boolean show) {
		loginPrompt.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showProgress() {
		// Made on first use and then reused, so repeated showProgress calls show the same dialog.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.progress_message));
		}
		progressDialog.show();
	}

	@Override
	public void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
