/*
 * Caches a grid cell's text view so that recycled cells skip findViewById.
 */
package com.evvirio.mph.ui.roadstatus;

import android.widget.TextView;

class ViewHolder {
	TextView description;
	final HighWayAdapter adapter;
	
	ViewHolder(HighWayAdapter adapter){
		this.adapter = adapter;
	}
	
}
