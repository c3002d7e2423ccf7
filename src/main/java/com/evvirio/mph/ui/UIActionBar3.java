/*
 * Lays out a large title over a content line, and keeps the content in a static field so it
 * outlives any one bar.
 */
package com.evvirio.mph.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's title bar: the screen's title, and under it the content of the latest pushed
 * message, which every title bar shows.
 */
public class UIActionBar3 extends LinearLayout {

	private static String content;
	private static UIActionBar3 current;
	private final TextView titleView;
	private final TextView contentView;

	public UIActionBar3(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		titleView = new TextView(context);
		titleView.setTextSize(20);
		contentView = new TextView(context);
		addView(titleView);
		addView(contentView);
		// Registering here and replaying the stored content lets a bar built after a push show
		// that message at once.
		current = this;
		showContent(content);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public static void showContent(String text) {
		content = text;
		// Only the most recently constructed bar is updated; null hides the content line.
		if (current != null) {
			current.contentView.setText(text);
			current.contentView.setVisibility(text == null ? GONE : VISIBLE);
		}
	}
}
