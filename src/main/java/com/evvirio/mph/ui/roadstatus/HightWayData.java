/*
 * Carries one highway's status and name between components as a Parcelable, with its creator in
 * HighWayDataCreator.
 */
package com.evvirio.mph.ui.roadstatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A highway and its status ("0", "1" or "2"). Written status first, then name, as
 * HighWayDataCreator reads it.
 */
public class HightWayData implements Parcelable {

	public static final Parcelable.Creator<HightWayData> CREATOR = new HighWayDataCreator();

	private String status;
	private String name;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order, status then name, is the parcel format; changing it here means changing the
		// creator's reads too.
		dest.writeString(status);
		dest.writeString(name);
	}
}
