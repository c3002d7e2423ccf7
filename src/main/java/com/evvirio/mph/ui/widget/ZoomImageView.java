/*
 * Image view that scales a bitmap to a chosen width before showing it.
 */
package com.evvirio.mph.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that shows a picture scaled to a given width, its height in proportion.
 */
public class ZoomImageView extends ImageView {

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImage(Bitmap bitmap, int width) {
		if (width <= 0) {
			width = bitmap.getWidth();
		}
		// Integer maths: a 400x300 bitmap at width 200 gives 300*200/400 = 150; max keeps very
		// flat images at least one pixel high.
		int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
		setImageBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true));
	}
}
