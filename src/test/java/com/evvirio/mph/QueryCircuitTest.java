/*
 * Drives the bus route screen end to end against the stub server: choosing places from a search,
 * place history, route search, step lists, map polylines and saved records, plus the checks on
 * missing or equal places.
 */
package com.evvirio.mph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.*;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.route.BusPath;
import com.evvirio.mph.component.ActivityQueryCircuit;
import com.example.trafficmanager3.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class QueryCircuitTest extends AppTestCase {

	ActivityQueryCircuit a;

	<T extends View> T v(int id) {
		return a.findViewById(id);
	}

	AMap map() {
		return ((MapView) v(R.id.map)).getMap();
	}

	String rows(int id) {
		ListView l = v(id);
		String s = "";
		for (int i = 0; i < l.getCount(); i++) {
			// Each row is freshly bound through the adapter with no recycled view, so this reads
			// the adapter's text1 values, joined by commas.
			s += (i > 0 ? "," : "") + ((TextView) l.getAdapter().getView(i, null, l).findViewById(android.R.id.text1)).getText();
		}
		return s;
	}

	void click(int id, int i) {
		ListView l = v(id);
		// The item id passed is the position, as TwoLineAdapter's getItemId returns.
		l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
	}

	void open() {
		a = Robolectric.buildActivity(ActivityQueryCircuit.class).setup().get();
	}

	void search(int button) throws Exception {
		v(button).performClick();
		// Waits until the latest dialog has closed, which the test takes as the search being
		// answered.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/** Opens the address page from the button, searches the key and chooses row i of what is found. */
	void choose(int button, String key, String found, int i) throws Exception {
		v(button).performClick();
		assertTrue(v(R.id.address_layout).isShown());
		((EditText) v(R.id.address)).setText(key);
		search(R.id.search);
		assertEquals(found, rows(R.id.address_listview));
		click(R.id.address_listview, i);
		// The chosen place's name becomes the button's text, and the form comes back.
		assertEquals(found.split(",")[i], ((Button) v(button)).getText().toString());
		assertTrue(v(R.id.query).isShown());
		assertFalse(v(R.id.address_layout).isShown());
	}

	@Test
	public void findsDrawsAndReplaysRoute() throws Exception {
		open();
		choose(R.id.start_point, "railway", "天津站,天津西站,天津南站", 0);
		choose(R.id.end_point, "univers", "天津医科大学总医院,天津大学,南开大学", 2);
		v(R.id.end_point).performClick();
		// The address page now lists the places chosen before, newest first, for start and end
		// alike.
		assertEquals("南开大学,天津站", rows(R.id.address_listview));
		v(R.id.clear_address).performClick();
		assertEquals("", rows(R.id.address_listview));
		a.onBackPressed();
		v(R.id.start_point).performClick();
		// Clearing empties the history for the start page too, so both pages share it.
		assertEquals("", rows(R.id.address_listview));
		a.onBackPressed();
		assertTrue(v(R.id.query_layout).isShown());
		search(R.id.query);
		ListView paths = v(R.id.bus_path_listview);
		assertTrue(paths.isShown() && paths.getCount() > 0);
		BusPath path = (BusPath) paths.getItemAtPosition(0);
		click(R.id.bus_path_listview, 0);
		ListView steps = v(R.id.bus_path_step_listview);
		assertTrue(steps.isShown());
		assertEquals(path.getSteps().size(), steps.getCount());
		// Same object: the step list serves the chosen path's own steps.
		assertSame(path.getSteps().get(0), steps.getItemAtPosition(0));
		assertEquals(1, map().getPolylines().size());
		// The new query is stored as a record at the top of the list.
		assertTrue(rows(R.id.record_listview).startsWith("天津站 → 南开大学"));
		a.onBackPressed();
		assertTrue(v(R.id.query).isShown());
		// Going back to the form removes the drawn route, and choosing a record draws it again.
		assertEquals(0, map().getPolylines().size());
		click(R.id.record_listview, 0);
		assertEquals(1, map().getPolylines().size());
		a.onBackPressed();
		a.onBackPressed();
		assertTrue(a.isFinishing());
		open();
		// A fresh activity still lists the record, so records outlive the activity.
		click(R.id.record_listview, 0);
		assertEquals(1, map().getPolylines().size());
	}

	/** Searches from the place to the Tianjin Eye, chooses the first path and goes back to the form. */
	BusPath route(String key, String found) throws Exception {
		choose(R.id.start_point, key, found, 0);
		choose(R.id.end_point, "eye", "天津之眼", 0);
		search(R.id.query);
		assertTrue(v(R.id.bus_path_listview).isShown() && !v(R.id.bus_path_step_listview).isShown());
		BusPath path = (BusPath) ((ListView) v(R.id.bus_path_listview)).getItemAtPosition(0);
		click(R.id.bus_path_listview, 0);
		a.onBackPressed();
		return path;
	}

	@Test
	public void eachRecordShowsItsOwnSteps() throws Exception {
		open();
		BusPath[] paths = { route("water park", "水上公园"), route("museum", "天津博物馆") };
		// Makes the two routes distinguishable by their first line.
		assertEquals("24路", paths[1].getSteps().get(0).getBusLineName());
		for (int record = 0; record < 2; record++) {
			click(R.id.record_listview, record);
			/**
			 * Opens the step list for the chosen record's path.
			 */
			v(R.id.bus_step_mode).performClick();
			ListView steps = v(R.id.bus_path_step_listview);
			/**
			 * Records list newest first, so record 0 belongs to the second route.
			 */
			assertEquals(paths[1 - record].getSteps().size(), steps.getCount());
			assertSame(paths[1 - record].getSteps().get(0), steps.getItemAtPosition(0));
			a.onBackPressed();
		}
	}

	@Test
	public void refusesMissingOrSamePlaces() throws Exception {
		open();
		v(R.id.query).performClick();
		assertEquals(a.getString(R.string.hint_start_point), ShadowToast.getTextOfLatestToast());
		v(R.id.start_point).performClick();
		((EditText) v(R.id.address)).setText(" ");
		// Blank text leaves the search button disabled.
		assertFalse(v(R.id.search).isEnabled());
		a.onBackPressed();
		choose(R.id.start_point, "drum", "鼓楼", 0);
		choose(R.id.end_point, "drum", "鼓楼", 0);
		v(R.id.query).performClick();
		// The same place as start and end is refused with a toast and no path list.
		assertEquals(a.getString(R.string.toast_query_circuit_the_same_start_and_end), ShadowToast.getTextOfLatestToast());
		assertFalse(v(R.id.bus_path_layout).isShown());
		a.onBackPressed();
		// Back from the form ends the activity.
		assertTrue(a.isFinishing());
	}
}
