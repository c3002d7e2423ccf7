/*
 * Lists QueryRecorderData records as start → end titles, while the list's item is the record's bus
 * path.
 */
package com.evvirio.mph.ui.querycircuit;

import android.content.Context;
import android.widget.TextView;

/**
 * The query records: each shows its start and end, and stands for its bus path.
 */
public class RecordAdapter extends TwoLineAdapter {

	public RecordAdapter(Context context) {
		super(context);
	}

	/** The record's bus path. */
	@Override
	public Object getItem(int position) {
		// Only getItem is overridden, and TwoLineAdapter.getView reads items() directly, so bind
		// still receives the record.
		return ((QueryRecorderData) data.get(position)).getBusPath();
	}

	/** The record itself. */
	public QueryRecorderData getRecord(int position) {
		return (QueryRecorderData) data.get(position);
	}

	@Override
	void bind(Object item, TextView title, TextView detail) {
		QueryRecorderData record = (QueryRecorderData) item;
		title.setText(record.getStartName() + " → " + record.getEndName());
		// Clears the detail text a recycled row may still hold.
		detail.setText(null);
	}
}
