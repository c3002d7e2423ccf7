/*
 * Pairs a bitmap with its time text in public fields that callers set and read directly.
 */
package com.evvirio.mph.ui.datastruct;

import android.graphics.Bitmap;

/**
 * A highway picture and the time it was taken.
 */
public class PictureData {

	public Bitmap picture;
	public String time;

	public PictureData(Bitmap picture, String time) {
		this.picture = picture;
		this.time = time;
	}
}
