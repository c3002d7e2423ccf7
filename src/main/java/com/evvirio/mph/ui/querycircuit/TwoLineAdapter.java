/*
 * Base for the query lists: it holds a raw list, inflates the platform's two-line row and passes
 * each item with its two text views to the subclass's bind. Subclasses change where items come
 * from by overriding items().
 */
package com.evvirio.mph.ui.querycircuit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A list of items, each shown as a title line and a detail line.
 */
abstract class TwoLineAdapter extends BaseAdapter {

	final Context context;
	List data;

	TwoLineAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Only swaps the reference; the list view is not told, so callers refresh it themselves.
	 */
	public void setData(List data) {
		this.data = data;
	}

	List items() {
		return data;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return items() == null ? 0 : items().size();
	}

	@Override
	public Object getItem(int position) {
		return items().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(
				android.R.layout.simple_list_item_2, parent, false);
		bind(items().get(position), (TextView) row.findViewById(android.R.id.text1),
				(TextView) row.findViewById(android.R.id.text2));
		return row;
	}

	abstract void bind(Object item, TextView title, TextView detail);
}
