/*
 * Inflates the selection layout, asks the server for the guide at once, tagged 0, and on the send
 * button posts the chosen car type, tagged 1. Both answers reach one Handler built on
 * SelectNumberResultHandler, which tells them apart by that tag. carType starts as the
 * non-imported type, and SelectNumberCarTypeListener, given this screen, changes it when the
 * switch is toggled.
 */
package com.evvirio.mph.component;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.util.RequestSender;

import java.util.HashMap;

import shared.codec.keys.KeyCodec;

/**
 * Plate number choice: shows the server's guide and sends the car type chosen (imported or
 * not); the server's answer shows as a toast.
 */
public class ActivitySelectNumber extends ActivityBasic2 {

	Context context;
	String carType;
	String guideText;
	TextView guideTextView;
	private Handler handler;

	@Override
	public void inflateContentView() {
		setBodyView(LayoutInflater.from(this).inflate(R.layout.activity_select_number, null),
				new RelativeLayout.LayoutParams(-1, -1));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		titleBar.setTitle(getString(R.string.lab_activity_select_number));
		guideTextView = (TextView) findViewById(R.id.guide);
		// This is the default before any toggle, so sending without touching the switch sends the
		// non-imported type.
		carType = getString(R.string.no_import_car_type);
		((CompoundButton) findViewById(R.id.car_type))
				.setOnCheckedChangeListener(new SelectNumberCarTypeListener(this));
		handler = new Handler(new SelectNumberResultHandler(this));
		findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The map is built at tap time, so it carries carType as the switch listener last
				// left it.
				HashMap params = new HashMap();
				params.put("carType", carType);
				RequestSender.send(ActivitySelectNumber.this, KeyCodec.getKey("sn"),
						KeyCodec.getKey("sb"), params, ActivitySelectNumber.this, handler, 1, true);
			}
		});
		RequestSender.send(this, KeyCodec.getKey("sn"), KeyCodec.getKey("gd"), new HashMap(),
				this, handler, 0, false);
	}
}
