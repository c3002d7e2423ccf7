/*
 * Binds a list of highway entries to grid cells, showing each entry's name and tinting the cell by
 * its numeric status code. The list comes only from setItems and is read directly by getCount and
 * getView, so setItems must be called before the adapter is attached.
 */
package com.evvirio.mph.ui.roadstatus;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.trafficmanager3.R;

import java.util.List;

public class HighWayAdapter extends BaseAdapter {

	private List items;
	private Context context;

	public HighWayAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// setItems must already have been called, because the list is used here without a null
		// check.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The item layout is inflated only when no recycled cell is offered. Its text view is
		// stored in a holder tag, so recycled cells skip the lookup.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.struct_road_status_high_road_item, null);
			holder.description = (TextView) convertView.findViewById(R.id.des);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.description.setText(((HightWayData) items.get(position)).getName());
		// A status that is missing or not an integer leaves 0, which matches redLevel and paints
		// the cell red. For example, "2" gives yellow and "1" gives green. Any other number sets
		// no color, so a recycled cell keeps its previous background.
		int status = 0;
		try {
			status = Integer.parseInt(((HightWayData) items.get(position))
					.getStatus());
		} catch (Exception ex) {

		}
		switch (status) {
		case redLevel:
			convertView.setBackgroundColor(Color.RED);
			break;
		case yellowLevel:
			convertView.setBackgroundColor(Color.YELLOW);
			break;
		case greenLevel:
			convertView.setBackgroundColor(Color.GREEN);
			break;
		}
		return convertView;
	}

	/**
	 * These are the status codes read from each entry: 0 is red, 1 is green and 2 is yellow.
	 */
	private final int greenLevel = 1;
	private final int redLevel = 0;
	private final int yellowLevel = 2;

}
