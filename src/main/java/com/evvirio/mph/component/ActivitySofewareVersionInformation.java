/*
 * onCreate wires the start, pause, open and cancel buttons to listener classes, registers a
 * receiver for DownLoadService's progress broadcasts, starts that service and asks the server for
 * its current version. The answer is parsed into versionInfo, which holds the file name for the
 * download. When parsing fails, the screen shows an unknown version and versionInfo keeps its
 * earlier value, null at first. The receiver is unregistered on destroy, before the framework's
 * own teardown.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.pushserver.DownLoadService;
import com.evvirio.mph.util.RequestSender;
import com.evvirio.mph.util.ServerResponseUtils;

import java.util.HashMap;

import org.json.JSONObject;

import shared.codec.keys.KeyCodec;

/**
 * The software version: the version the server holds, and the download of its file with start,
 * pause, cancel and, once complete, open.
 */
public class ActivitySofewareVersionInformation extends ActivityBasic2 {

	VersionInfo versionInfo;
	Button startButton;
	Button pauseButton;
	Button completeButton;
	ProgressBar progressBar;
	private TextView versionTextView;
	private VersionInfoDownloadReceiver downloadReceiver;

	/** A version that the server offers, and the name of its file. */
	static class VersionInfo {
		private final String version;
		private final String fileName;

		VersionInfo(String version, String fileName) {
			this.version = version;
			this.fileName = fileName;
		}

		String getFileName() {
			return fileName;
		}
	}

	@Override
	public void inflateContentView() {
		setBodyView(LayoutInflater.from(this).inflate(
				R.layout.activity_sofeware_version_information, null),
				new RelativeLayout.LayoutParams(-1, -1));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.setTitle(getString(R.string.lab_activity_software_version));
		versionTextView = (TextView) findViewById(R.id.version);
		startButton = (Button) findViewById(R.id.start);
		pauseButton = (Button) findViewById(R.id.pause);
		completeButton = (Button) findViewById(R.id.complete);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		startButton.setOnClickListener(new VersionInfoStartDownloadListener(this));
		pauseButton.setOnClickListener(new VersionInfoPauseDownloadListener(this));
		completeButton.setOnClickListener(new VersionInfoOpenFileListener(this));
		findViewById(R.id.cancel).setOnClickListener(new VersionInfoCancelDownloadListener(this));
		downloadReceiver = new VersionInfoDownloadReceiver(this);
		registerReceiver(downloadReceiver,
				new IntentFilter(getString(R.string.action_download_progress)));
		// Starting the service creates it, after which DownLoadService.getInstance returns it
		// instead of null.
		startService(new Intent(this, DownLoadService.class));
		RequestSender.send(this, KeyCodec.getKey("vs"), KeyCodec.getKey("vi"), new HashMap(),
				this, new Handler(new Handler.Callback() {
					public boolean handleMessage(Message msg) {
						// The raw answer text arrives in the message's bundle under json_result.
						showVersion(msg.getData().getString("json_result"));
						return false;
					}
				}), 0, true);
	}

	private void showVersion(String result) {
		try {
			// Expects result data such as {"version":"2.1","fileName":"a.apk"}; a missing key or
			// bad JSON throws into the catch below.
			JSONObject data = new JSONObject(ServerResponseUtils.getResultData(result));
			versionInfo = new VersionInfo(data.getString("version"), data.getString("fileName"));
			versionTextView.setText(getString(R.string.version_prompt, versionInfo.version));
		} catch (Exception e) {
			versionTextView.setText(R.string.version_unknown);
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, pairing the registerReceiver call in onCreate so
		// the receiver is not leaked.
		unregisterReceiver(downloadReceiver);
		super.onDestroy();
	}
}
