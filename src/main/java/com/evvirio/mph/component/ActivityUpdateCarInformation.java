/*
 * Builds the car type choices by pairing car_type_codes with car_type_names by index, then hands
 * this screen to listener classes for the card type switch, the car type picker and the submit
 * button. Those listeners share state through the package-visible fields. cardType starts as the
 * resident identification card type, selectData stays null until a type is picked, and
 * isInputComplete reads these fields together with the text boxes.
 */
package com.evvirio.mph.component;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.selectdata.SelectData;

import java.util.ArrayList;
import java.util.List;

/**
 * Updates a car's information: the owner's card type and number, VIN, plate number, model, the
 * car type chosen from a list and three optional fields, sent to the server.
 */
public class ActivityUpdateCarInformation extends ActivityBasic2 {

	Activity activity;
	String cardType;
	EditText identityCardEdit;
	EditText vinEdit;
	EditText plateNumberEdit;
	EditText modelEdit;
	EditText optionalEdit1;
	EditText optionalEdit2;
	EditText optionalEdit3;
	SelectData selectData;
	List selectDataList;
	TextView selectDataTextView;
	/** Receives the server's reply (what 0) and the car type chosen in the dialog (what 1). */
	Handler requestCode;

	@Override
	public void inflateContentView() {
		setBodyView(LayoutInflater.from(this).inflate(
				R.layout.activity_update_car_information, null),
				new RelativeLayout.LayoutParams(-1, -1));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		titleBar.setTitle(getString(R.string.lab_activity_update_car_information));
		// This is the default before the card type switch is touched.
		cardType = getString(R.string.resident_identification_card_type);
		identityCardEdit = (EditText) findViewById(R.id.identity_card);
		vinEdit = (EditText) findViewById(R.id.vin);
		plateNumberEdit = (EditText) findViewById(R.id.plate_number);
		modelEdit = (EditText) findViewById(R.id.model);
		optionalEdit1 = (EditText) findViewById(R.id.optional1);
		optionalEdit2 = (EditText) findViewById(R.id.optional2);
		optionalEdit3 = (EditText) findViewById(R.id.optional3);
		selectDataTextView = (TextView) findViewById(R.id.select_data);
		String[] codes = getResources().getStringArray(R.array.car_type_codes);
		String[] names = getResources().getStringArray(R.array.car_type_names);
		selectDataList = new ArrayList();
		// The loop runs over the codes, so the names array must be at least as long; entry i pairs
		// codes[i] with names[i].
		for (int i = 0; i < codes.length; i++) {
			selectDataList.add(new SelectData(codes[i], names[i]));
		}
		requestCode = new Handler(new UpdateCarResultHandler(this));
		((CompoundButton) findViewById(R.id.card_type))
				.setOnCheckedChangeListener(new UpdateCarIdTypeListener(this));
		selectDataTextView.setOnClickListener(new UpdateCarSelectDataListener(this));
		findViewById(R.id.submit).setOnClickListener(new UpdateCarSubmitListener(this));
	}

	/** Whether every field but the optional ones is filled and a car type is chosen. */
	boolean isInputComplete() {
		// Each field is trimmed first, so one holding only spaces counts as empty; the three
		// optional fields are never checked.
		EditText[] required = { identityCardEdit, vinEdit, plateNumberEdit, modelEdit };
		for (int i = 0; i < required.length; i++) {
			if (required[i].getText().toString().trim().length() == 0) {
				return false;
			}
		}
		// selectData is null until a car type is chosen, so with no type picked the check fails
		// even when every field is filled.
		return selectData != null;
	}
}
