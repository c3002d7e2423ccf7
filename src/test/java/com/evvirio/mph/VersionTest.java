/*
 * Before each test it creates the download service, opens the version screen, waits for version
 * 2.1.0 and fixes the target file in the download directory. The same bytes are fetched once
 * straight from the server for comparison. The tests then drive the screen's buttons: a full
 * download that opens the file with ACTION_VIEW, a pause that must leave the file unchanged and
 * resume without restarting, and a cancel that must leave no file.
 */
package com.evvirio.mph;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvirio.mph.component.ActivitySofewareVersionInformation;
import com.evvirio.mph.pushserver.DownLoadService;
import com.evvirio.mph.util.DownloadPathUtils;
import com.example.trafficmanager3.R;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class VersionTest extends AppTestCase {

	/**
	 * This field is static, so the server file is read once for the whole class rather than before
	 * each test.
	 */
	private static byte[] served;
	private Activity screen;
	private File file;

	@Before
	public void open() throws Exception {
		Robolectric.buildService(DownLoadService.class).create();
		screen = Robolectric.buildActivity(ActivitySofewareVersionInformation.class).setup().get();
		waitFor(() -> ((TextView) screen.findViewById(R.id.version)).getText().toString().contains("2.1.0"));
		file = new File(DownloadPathUtils.getDownloadDirectory(), "trafficmanager3-2.1.0.apk");
		if (served == null) {
			served = new URL(screen.getString(R.string.server_address) + "/download/" + file.getName())
					.openStream().readAllBytes();
		}
	}

	private boolean shown(int id) {
		return screen.findViewById(id).isShown();
	}

	private void startAndWaitForBytes() throws Exception {
		// Each test has to start with no file at that path, or a leftover partial file would skew
		// the length and content checks.
		assertFalse(file.exists());
		screen.findViewById(R.id.start).performClick();
		// A progress above 0 together with a visible pause button means bytes have arrived and the
		// download is still running.
		waitFor(() -> ((ProgressBar) screen.findViewById(R.id.progress)).getProgress() > 0 && shown(R.id.pause));
	}

	@Test
	public void downloadsAndOpensTheServersVersion() throws Exception {
		startAndWaitForBytes();
		waitFor(() -> shown(R.id.complete));
		assertArrayEquals(served, Files.readAllBytes(file.toPath()));
		screen.findViewById(R.id.complete).performClick();
		Intent view = shadowOf(screen.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(file), view.getData());
		// Only the presence of a MIME type is checked, not its value.
		assertNotNull(view.getType());
	}

	@Test
	public void pauseStopsAndStartGoesOn() throws Exception {
		startAndWaitForBytes();
		screen.findViewById(R.id.pause).performClick();
		assertTrue(shown(R.id.start) && !shown(R.id.pause));
		// After the pause the progress bar must hide; the 300 ms sleep then gives any
		// still-running writer time to change the length.
		waitFor(() -> !shown(R.id.progress));
		final long paused = file.length();
		Thread.sleep(300);
		assertEquals(paused, file.length());
		// The pause must land mid-download, or the resume step below would prove nothing.
		assertTrue(paused < served.length);
		screen.findViewById(R.id.start).performClick();
		// A restart from 0 would shrink the file below what was kept.
		waitFor(() -> file.length() < paused || shown(R.id.complete));
		assertArrayEquals(served, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void cancelStops() throws Exception {
		startAndWaitForBytes();
		screen.findViewById(R.id.cancel).performClick();
		waitFor(() -> shown(R.id.start));
		// The sleep gives a late write time to recreate the file; it must still be absent
		// afterwards.
		Thread.sleep(300);
		assertFalse(file.exists());
	}
}
