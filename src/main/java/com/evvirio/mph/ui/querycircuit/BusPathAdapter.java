/*
 * Renders each bus path as the names of its bus lines joined by arrows, over a formatted detail
 * line.
 */
package com.evvirio.mph.ui.querycircuit;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.example.trafficmanager3.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bus paths found: the lines taken, then distance, time and walking.
 */
public class BusPathAdapter extends TwoLineAdapter {

	public BusPathAdapter(Context context) {
		super(context);
	}

	@Override
	void bind(Object item, TextView title, TextView detail) {
		BusPath path = (BusPath) item;
		List lines = new ArrayList();
		for (int i = 0; i < path.getSteps().size(); i++) {
			String line = ((BusStep) path.getSteps().get(i)).getBusLineName();
			// Steps with no bus line name are left out, so walking legs add nothing to the title;
			// a path of two rides reads as first line → second line.
			if (line != null) {
				lines.add(line);
			}
		}
		title.setText(TextUtils.join(" → ", lines));
		detail.setText(context.getString(R.string.bus_path_detail, path.getDistance() / 1000,
				path.getDuration() / 60, (int) path.getWalkDistance()));
	}
}
