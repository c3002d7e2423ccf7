/*
 * Runs a chain of server requests through one Handler built on StartActivityHandler, each tagged
 * by the code it is sent with: 0 for the rule version and 5 for the pushed message at once, then 1
 * for the rule file once the user agrees, and 2 for the holiday dates once the file has been
 * shown. restrictCount holds the version to keep. Only showHolidayNotice stores it, so declining
 * or stopping partway leaves the saved version unchanged.
 */
package com.evvirio.mph.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.util.RequestSender;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;

import shared.codec.keys.KeyCodec;

/**
 * The start screen: asks the server for the number restriction rules' version and for a pushed
 * message. A version newer than the one saved here leads, if the user agrees, to the rule file
 * and the holiday dates; then the home screen opens.
 */
public class ActivityStart extends ActivityBasic2 {

	Context context;
	int restrictCount;
	private Handler handler;

	@Override
	public void inflateContentView() {
		TextView textView = new TextView(this);
		textView.setText(R.string.start_prompt);
		setBodyView(textView, new RelativeLayout.LayoutParams(-1, -1));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		titleBar.setTitle(getString(R.string.app_name));
		handler = new Handler(new StartActivityHandler(this));
		request("rv", 0);
		RequestSender.send(this, KeyCodec.getKey("ps"), KeyCodec.getKey("pm"), new HashMap(),
				this, handler, 5, false);
	}

	/**
	 * Every start-up call uses the same service key and handler and is told apart only by its tag.
	 */
	private void request(String method, int what) {
		RequestSender.send(this, KeyCodec.getKey("st"), KeyCodec.getKey(method), new HashMap(),
				this, handler, what, false);
	}

	/** The rule version saved here last. */
	int getRestrictLimit() {
		// Returns 0 when nothing has been saved yet, as on first run.
		return getSharedPreferences("restrict", MODE_PRIVATE).getInt("version", 0);
	}

	void showRestrictDialog() {
		// The dialog cannot be cancelled, so the user must choose: OK fetches the rule file (tag
		// 1), Cancel opens the home screen and closes this one.
		new AlertDialog.Builder(this).setTitle(R.string.restrict_title)
				.setMessage(R.string.restrict_question).setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						request("rf", 1);
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(ActivityStart.this, ActivityHome.class));
						finish();
					}
				}).show();
	}

	/** Shows the saved rule file; once read, the holiday dates are fetched. */
	void showRestrictProtocol() {
		// Starts empty, so a failed read still shows the dialog and lets the chain go on to the
		// holiday dates.
		String text = "";
		try {
			text = new String(Files.readAllBytes(new File(getFilesDir(),
					"number_restrict_protocol.xml").toPath()), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		new AlertDialog.Builder(this).setTitle(R.string.restrict_title)
				.setMessage(Html.fromHtml(text)).setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						request("hd", 2);
					}
				}).show();
	}

	/** Tells of the new holiday dates and keeps this rule version as seen. */
	void showHolidayNotice() {
		Toast.makeText(this, R.string.holiday_notice, Toast.LENGTH_LONG).show();
		// Stored under the same file and key that getRestrictLimit reads, and commit writes it
		// before returning, so the next start compares against this version.
		getSharedPreferences("restrict", MODE_PRIVATE).edit()
				.putInt("version", restrictCount).commit();
	}
}
