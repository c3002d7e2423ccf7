/*
 * Rebuilds a highway entry from a parcel, reading status before name, so whatever writes the
 * parcel must use the same order.
 */
package com.evvirio.mph.ui.roadstatus;

import android.os.Parcel;
import android.os.Parcelable;

class HighWayDataCreator implements Parcelable.Creator<HightWayData> {
	public HightWayData createFromParcel(Parcel source) {
		HightWayData data = new HightWayData();
		data.setStatus(source.readString());
		data.setName(source.readString());
		return data;
	}

	public HightWayData[] newArray(int size) {
		return null;
	}
}
