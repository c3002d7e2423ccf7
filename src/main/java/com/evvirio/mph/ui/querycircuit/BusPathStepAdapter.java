/*
 * Takes its rows from the recorder's bus path instead of setData, so changing the record changes
 * the list.
 */
package com.evvirio.mph.ui.querycircuit;

import android.content.Context;
import android.widget.TextView;

import com.amap.api.services.route.BusStep;
import com.example.trafficmanager3.R;

import java.util.List;

/**
 * The steps of the chosen path: where to walk, which bus to take and where to get off.
 */
public class BusPathStepAdapter extends TwoLineAdapter {

	private QueryRecorderData recorderData;

	public BusPathStepAdapter(Context context) {
		super(context);
	}

	public void setRecorderData(QueryRecorderData recorderData) {
		this.recorderData = recorderData;
	}

	@Override
	List items() {
		// No recorder or no path gives null, which TwoLineAdapter.getCount turns into zero rows.
		return recorderData == null || recorderData.getBusPath() == null ? null
				: recorderData.getBusPath().getSteps();
	}

	@Override
	void bind(Object item, TextView title, TextView detail) {
		BusStep step = (BusStep) item;
		int walk = (int) step.getWalkDistance();
		// A step without a bus line name is shown as the closing walk; its detail is cleared
		// because the row may be recycled from a ride step.
		if (step.getBusLineName() == null) {
			title.setText(context.getString(R.string.bus_step_walk_end, walk));
			detail.setText("");
		} else {
			title.setText(context.getString(R.string.bus_step_ride, step.getBusLineName(),
					step.getDepartureStation(), step.getArrivalStation(),
					step.getPassStationNum()));
			detail.setText(context.getString(R.string.bus_step_walk, walk,
					step.getDepartureStation()));
		}
	}
}
