/*
 * Posts form-encoded parameters to the server on a new thread and hands the reply back through a
 * Handler. send builds the address, shows progress and starts a thread that calls post. post
 * writes the body, reads the whole reply and turns every failure into null. buildUpdateCarParams
 * only fills a map for send.
 */
package com.evvirio.mph.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.example.trafficmanager3.R;
import com.evvirio.mph.util.callback.RequestCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Sends a request to the server off the main thread. The reply text reaches the handler as a
 * message of the given what, under the bundle key "json_result"; it is null when the server can't
 * be reached.
 */
public class RequestSender {

	public static void send(Context context, String module, String method,
			final HashMap params, final RequestCallback callback,
			final Handler handler, final int what, final boolean progress) {
		// The address is the server_address string, then module and then method, each after a
		// slash.
		final String address = context.getString(R.string.server_address) + "/"
				+ module + "/" + method;
		// callback is only touched when progress is true, so it may be null otherwise.
		if (progress) {
			callback.showProgress();
		}
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage(what);
				Bundle data = new Bundle();
				data.putString("json_result", post(address, params));
				msg.setData(data);
				if (progress) {
					// Dismissal is posted before the reply is sent to the same handler, so it runs
					// first.
					handler.post(new Runnable() {
						public void run() {
							callback.dismissProgress();
						}
					});
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	static String post(String address, HashMap params) {
		try {
			StringBuilder body = new StringBuilder();
			for (Iterator i = params.entrySet().iterator(); i.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				// Pairs are joined by & in HashMap order and URL-encoded, so {b=x y} gives b=x+y;
				// a null value is sent as the text null.
				body.append(body.length() == 0 ? "" : "&")
						.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"))
						.append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
			connection.setDoOutput(true);
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(30000);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// A failed connection or an error status throws here, and the catch returns null.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at the end of the stream, which stops the loop.
			for (int n; (n = in.read(buffer)) > 0;) {
				reply.write(buffer, 0, n);
			}
			in.close();
			return reply.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static HashMap buildUpdateCarParams(String cardType, String identityCard,
			String vin, String typeCode, String plateNumber, String model,
			String comeFrom, String purchasePrice, String purchaseTime) {
		HashMap params = new HashMap();
		params.put("cardType", cardType);
		params.put("identityCard", identityCard);
		params.put("vin", vin);
		params.put("typeCode", typeCode);
		params.put("plateNumber", plateNumber);
		params.put("model", model);
		params.put("comeFrom", comeFrom);
		params.put("purchasePrice", purchasePrice);
		params.put("purchaseTime", purchaseTime);
		return params;
	}
}
