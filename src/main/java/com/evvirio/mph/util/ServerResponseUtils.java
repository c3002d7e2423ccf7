/*
 * Parses the reply text again on every call and reads single fields with defaults, so a missing or
 * broken reply never throws. Also gathers unrelated helpers: a WGS-84 to GCJ-02 coordinate shift,
 * ID number checking, private file and preference storage for the user's car, and opening a file
 * in another app.
 */
package com.evvirio.mph.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

/**
 * Reads the server's replies, a JSON object such as
 * {"status":0,"errorCode":0,"message":"...","data":[...]}, and holds the small helpers the
 * screens share.
 */
public class ServerResponseUtils {

	private static JSONObject parse(String result) {
		try {
			// Null or non-JSON text lands in the catch and yields an empty object, so each getter
			// returns its default.
			return new JSONObject(result);
		} catch (Exception e) {
			return new JSONObject();
		}
	}

	/** The reply's status: 0 success, 1 error, -1 when there is no readable reply. */
	public static int getResultStatus(String result) {
		return parse(result).optInt("status", -1);
	}

	/** The error code, the key of ErrorMessages.messages; 0 when the reply names none. */
	public static int getErrorCode(String result) {
		return parse(result).optInt("errorCode", 0);
	}

	public static String getResultMessage(String result) {
		JSONObject json = parse(result);
		// isNull is true both for a missing key and for JSON null, so neither becomes the text
		// null.
		return json.isNull("message") ? null : json.optString("message");
	}

	/** The reply's data as JSON text ("null" when it has none). */
	public static String getResultData(String result) {
		// opt gives null for a missing key and String.valueOf then gives the text null; an array
		// comes back as its JSON text, e.g. [1,2].
		return String.valueOf(parse(result).opt("data"));
	}

	public static Bitmap decodePicture(String base64) {
		byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
		// BitmapFactory returns null when the bytes are not an image.
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/**
	 * Converts a GPS (WGS-84) longitude and latitude to the map's offset datum (GCJ-02).
	 * Returns {longitude, latitude}.
	 */
	public static double[] convertCoordinates(double x, double y) {
		// a and ee are the ellipsoid's semi-major axis in metres and its eccentricity squared.
		double a = 6378245.0;
		double ee = 0.00669342162296594323;
		// Both polynomials take the point relative to 105°E, 35°N; at exactly that point they give
		// -100 and 300 before scaling.
		double dLat = transformLat(x - 105.0, y - 35.0);
		double dLng = transformLng(x - 105.0, y - 35.0);
		double radLat = y / 180.0 * Math.PI;
		double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
		double sqrtMagic = Math.sqrt(magic);
		// The offsets become degrees by dividing by the meridian radius a(1-ee)/magic^1.5 and by
		// the parallel radius a/sqrt(magic)·cos(lat), each times pi/180.
		dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
		dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
		return new double[] { x + dLng, y + dLat };
	}

	private static double transformLat(double x, double y) {
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y
				+ 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	private static double transformLng(double x, double y) {
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y
				+ 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
		return ret;
	}

	/** Saves the text under the given name among the app's own files. */
	public static void saveFile(Context context, String text, String fileName) {
		try {
			FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			// String.valueOf writes a null text as null; MODE_PRIVATE replaces any earlier file of
			// that name.
			out.write(String.valueOf(text).getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** An 18-character resident ID number: 17 digits and the ISO 7064 MOD 11-2 check character. */
	public static boolean isValidIdentityCard(String number) {
		if (number == null || !number.matches("\\d{17}[\\dXx]")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// The weight for position i is 2^(17-i) mod 11: 7 for the first digit, 2 for the
			// seventeenth.
			sum += (number.charAt(i) - '0') * ((1 << (17 - i)) % 11);
		}
		// sum mod 11 indexes the check characters, e.g. 2 gives X; a lower-case x passes through
		// toUpperCase.
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(number.charAt(17));
	}

	/**
	 * Keeps the my-car reminder of a user's car: spinner position, hour, minute and whether it
	 * is on (1) or off (0), as "position,hour,minute,enabled" under "userId/car".
	 */
	public static void updateMyCarReminder(Context context, String userId, String carInfo,
			int position, int hour, int minute, int enabled) {
		// commit writes synchronously; saving again for the same user and car replaces the earlier
		// value.
		context.getSharedPreferences("my_car_reminder", Context.MODE_PRIVATE).edit()
				.putString(userId + "/" + carInfo,
						position + "," + hour + "," + minute + "," + enabled)
				.commit();
	}

	/** The my-car reminder kept by updateMyCarReminder, {position, hour, minute, enabled}, or null. */
	public static String[] getMyCarReminder(Context context, String userId, String carInfo) {
		String saved = context.getSharedPreferences("my_car_reminder", Context.MODE_PRIVATE)
				.getString(userId + "/" + carInfo, null);
		// The parts come back as strings, e.g. 2,8,30,1 gives {2, 8, 30, 1} for the caller to
		// parse.
		return saved == null ? null : saved.split(",");
	}

	/** Keeps the plate number of the user's car: the car whose information was last saved. */
	public static void saveMyCar(Context context, String plateNumber) {
		// One key only, so each save replaces the earlier plate number.
		context.getSharedPreferences("my_car", Context.MODE_PRIVATE).edit()
				.putString("plateNumber", plateNumber).commit();
	}

	/** The plate number kept by saveMyCar, or null. */
	public static String getMyCar(Context context) {
		return context.getSharedPreferences("my_car", Context.MODE_PRIVATE)
				.getString("plateNumber", null);
	}

	/** Opens the file in whichever app views its type. */
	public static void openFile(Context context, File file) {
		String name = file.getName();
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
				name.substring(name.lastIndexOf('.') + 1).toLowerCase());
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), type);
		// Needed because context may be a non-activity context, which cannot start an activity
		// without it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
