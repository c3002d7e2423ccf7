/*
 * Opens the road status screen and checks what it shows from the stub server data. The grid must
 * list three highways by name and status colour, and the zoom image must be the highway picture
 * scaled to the view. After a location fix, the map must hold three markers placed from the
 * server's roadPoints, and each marker click opens a dialog with its address and road code. Other
 * tests feed error replies to the image and list handlers and round-trip HightWayData through a
 * Parcel.
 */
package com.evvirio.mph.ui.roadstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.graphics.drawable.*;
import android.location.*;
import android.os.*;
import android.widget.*;

import com.amap.api.maps.*;
import com.evvirio.mph.AppTestCase;
import com.evvirio.mph.component.ActivityRoadStatus;
import com.evvirio.mph.util.ServerResponseUtils;
import com.example.trafficmanager3.R;

import java.nio.file.*;

import org.json.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

public class RoadStatusTest extends AppTestCase {

	@Test
	public void showsHighwaysPictureAndPoints() throws Exception {
		var activity = Robolectric.setupActivity(ActivityRoadStatus.class);
		GridView grid = activity.findViewById(R.id.datas);
		// The order of names and colours is fixed: red, green, then yellow for the three highways.
		waitFor(() -> grid.getChildCount() == 3);
		String[] names = { "Jingjin Expressway", "Jinjing Highway", "Tangjin Expressway" };
		int[] colours = { Color.RED, Color.GREEN, Color.YELLOW };
		for (int i = 0; i < 3; i++) {
			assertEquals(names[i], ((TextView) grid.getChildAt(i)).getText().toString());
			assertEquals(colours[i], ((ColorDrawable) grid.getChildAt(i).getBackground()).getColor());
		}

		ImageView image = activity.findViewById(R.id.zoom_image);
		// The drawable first holds the no_image placeholder, so the wait ends only once another
		// image replaces it.
		waitFor(() -> image.getDrawable() != null
				&& shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.no_image);
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		// The reference picture is scaled to the view's width and the shown bitmap's height before
		// the pixels are compared.
		assertTrue(Bitmap.createScaledBitmap(BitmapFactory.decodeFile("stubs/server/data/highway.png"),
				image.getWidth(), shown.getHeight(), true).sameAs(shown));

		// A network fix is fed to the shadow LocationManager before the map markers are awaited.
		shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(new Location("network"));
		AMap map = ((MapView) activity.findViewById(R.id.map)).getMap();
		waitFor(() -> map.getMapScreenMarkers().size() == 3);
		JSONArray points = new JSONObject(Files.readString(Paths.get("stubs/server/data/server.json")))
				.getJSONArray("roadPoints");
		for (int i = 0; i < 3; i++) {
			// i + i / 2 maps marker indexes 0, 1, 2 to points 0, 1, 3.
			var point = points.getJSONObject(i + i / 2); // point 2 has no coordinates
			// The result holds longitude at index 0 and latitude at index 1, as the two exact
			// asserts below read it.
			double[] at = ServerResponseUtils.convertCoordinates(point.getDouble("coorx"),
					point.getDouble("coory"));
			var marker = map.getMapScreenMarkers().get(i);
			assertEquals(at[1], marker.getPosition().latitude, 0);
			assertEquals(at[0], marker.getPosition().longitude, 0);
			// The click listener is read from the map's markerClickListener field and called by
			// hand for each marker.
			ReflectionHelpers.<AMap.OnMarkerClickListener>getField(map, "markerClickListener").onMarkerClick(marker);
			var dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
			assertEquals(point.getString("address"), dialog.getTitle().toString());
			// The road code must be followed by a newline in the dialog message.
			assertTrue(dialog.getMessage().toString().contains(point.getString("roadcode") + "\n"));
		}
	}

	@Test
	public void showsPlaceholderAndErrors() {
		var activity = Robolectric.setupActivity(ActivityRoadStatus.class);
		var images = new HighWayImageController(activity);
		// A status-0 reply with an empty data array leaves the placeholder image in place.
		new ImageMessageHandler(images).handleMessage(reply(1, "{\"status\":0,\"data\":[]}"));
		assertEquals(R.drawable.no_image, shadowOf(images.imageView.getDrawable()).getCreatedFromResId());
		new ListMessageHandler(new HighWayListController(activity))
				.handleMessage(reply(1, "{\"status\":1,\"errorCode\":2}"));
		assertEquals("The information sent is incomplete or wrong", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void parcelKeepsNameAndStatus() {
		HightWayData data = new HightWayData();
		data.setName("Haihe Road");
		data.setStatus("1");
		var parcel = Parcel.obtain();
		data.writeToParcel(parcel, 0);
		// Writing moves the parcel's position to the end, so it is reset to 0 before CREATOR reads
		// the data back.
		parcel.setDataPosition(0);
		data = HightWayData.CREATOR.createFromParcel(parcel);
		assertEquals("Haihe Road/1", data.getName() + "/" + data.getStatus());
	}
}
