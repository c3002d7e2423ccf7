/*
 * Builds an alert dialog from a CurrentRoadStatus: the address as title and a formatted message of
 * the road code and coordinates.
 */
package com.evvirio.mph.ui.roadstatus;

import android.app.AlertDialog;
import android.content.Context;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.datastruct.CurrentRoadStatus;

/**
 * Shows a road status point's address, road code and coordinates.
 */
public class RoadStatusDialog {

	private final Context context;
	private CurrentRoadStatus roadStatus;

	public RoadStatusDialog(Context context) {
		this.context = context;
	}

	public void setRoadStatus(CurrentRoadStatus roadStatus) {
		this.roadStatus = roadStatus;
	}

	public AlertDialog getDialog() {
		// setRoadStatus must come first, since a null status fails at getAddress; each call builds
		// a new dialog whose OK button only dismisses it.
		return new AlertDialog.Builder(context)
				.setTitle(roadStatus.getAddress())
				.setMessage(context.getString(R.string.road_status_point,
						roadStatus.getRoadCode(), roadStatus.getCoorX(), roadStatus.getCoorY()))
				.setPositiveButton(android.R.string.ok, null).create();
	}
}
