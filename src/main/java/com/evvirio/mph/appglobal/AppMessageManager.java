/*
 * Keeps addresses, query records and pushed messages in memory for the life of the process, behind
 * one instance made on the first getInstance call. sendDataMessage puts a message at the head of
 * its type's list before it broadcasts, so a screen woken by the broadcast already finds the
 * message in the list that getMessages handed out earlier. The broadcast carries only the type,
 * under "what", and goes only to the app's own package.
 */
package com.evvirio.mph.appglobal;

import android.content.Context;
import android.content.Intent;

import com.evvirio.mph.pushserver.DataConnectMessage;
import com.evvirio.mph.ui.querycircuit.QueryAddressData;
import com.evvirio.mph.ui.querycircuit.QueryRecorderData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import shared.codec.keys.KeyCodec;

/**
 * The app's one store of what it keeps while it runs: chosen addresses, bus query records and
 * pushed messages. New messages are told to the open screens by a broadcast.
 */
public class AppMessageManager {

	private static AppMessageManager instance;
	private final Context context;
	private final List addressHistory = new ArrayList();
	private final List queryRecords = new ArrayList();
	private final HashMap messages = new HashMap();

	private AppMessageManager(Context context) {
		// The application context is kept instead of the caller's, so a screen passed in is not
		// held after it closes.
		this.context = context.getApplicationContext();
	}

	/**
	 * Synchronized so that a first call from two threads at once makes one instance; the context
	 * passed on later calls is ignored.
	 */
	public static synchronized AppMessageManager getInstance(Context context) {
		if (instance == null) {
			instance = new AppMessageManager(context);
		}
		return instance;
	}

	/** The chosen addresses, the latest first. */
	public List getAddressHistory() {
		return new ArrayList(addressHistory);
	}

	public void saveAddress(QueryAddressData address) {
		// A saved address with the same title is dropped first, so saving A again when the list is
		// [B, A] gives [A, B].
		for (int i = 0; i < addressHistory.size(); i++) {
			if (((QueryAddressData) addressHistory.get(i)).getTitle().equals(address.getTitle())) {
				addressHistory.remove(i);
				break;
			}
		}
		addressHistory.add(0, address);
	}

	public void clearAddressHistory() {
		addressHistory.clear();
	}

	/** The query records, the latest first; the list is kept up to date as records are saved. */
	public List getQueryRecords() {
		return queryRecords;
	}

	public void saveQueryRecord(QueryRecorderData record) {
		QueryRecorderData copy = new QueryRecorderData();
		copy.setStartName(record.getStartName());
		copy.setEndName(record.getEndName());
		copy.setBusPath(record.getBusPath());
		copy.setBusRouteResult(record.getBusRouteResult());
		queryRecords.add(0, copy);
	}

	/** The messages of a type; the list is kept up to date as messages arrive. */
	public List getMessages(int type) {
		List list = (List) messages.get(Integer.valueOf(type));
		if (list == null) {
			list = new ArrayList();
			messages.put(Integer.valueOf(type), list);
		}
		return list;
	}

	public void sendDataMessage(DataConnectMessage message) {
		getMessages(message.getType()).add(0, message);
		sendMessage(message.getType(), message);
	}

	/** Tells the open screens that something of this kind has arrived. */
	public void sendMessage(int what, Object obj) {
		Intent intent = new Intent(KeyCodec.getKey("y"));
		intent.putExtra("what", what);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}
