/*
 * Draws each QueryAddressData as its title over its snippet, in the two-line rows that
 * TwoLineAdapter inflates.
 */
package com.evvirio.mph.ui.querycircuit;

import android.content.Context;
import android.widget.TextView;

/**
 * The address page's list: the places found, or the places chosen before.
 */
public class AddressAdapter extends TwoLineAdapter {

	public AddressAdapter(Context context) {
		super(context);
	}

	@Override
	void bind(Object item, TextView title, TextView detail) {
		// Items must be QueryAddressData, or the cast fails.
		QueryAddressData address = (QueryAddressData) item;
		title.setText(address.getTitle());
		detail.setText(address.getSnippet());
	}
}
