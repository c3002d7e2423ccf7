/*
 * Base for Robolectric tests that talk to a local stub server on port 8089. Before the class it
 * starts the server unless something already listens there, and before each test it clears
 * per-process statics. It also offers helpers to pump the main looper, start activities and build
 * fake replies.
 */
package com.evvirio.mph;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.evvirio.mph.appglobal.AppMessageManager;
import com.evvirio.mph.appglobal.MyApplication;

import java.lang.reflect.Field;
import java.net.Socket;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app under Robolectric against the replacement server (stubs/server), started here
 * when nothing answers on its port yet.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	private static Process server;

	@BeforeClass
	public static void startServer() throws Exception {
		// A server already started in this JVM, or any listener on the port, is reused.
		if (server != null || answers()) {
			return;
		}
		server = new ProcessBuilder("python3", "stubs/server/server.py", "8089").inheritIO().start();
		// The hook stops the Python process when the test JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				server.destroy();
			}
		});
		// Polls up to 100 times at 50 ms, about five seconds, for the port to open.
		for (int i = 0; i < 100 && !answers(); i++) {
			Thread.sleep(50);
		}
	}

	/** Each test is a new run of the app: what the app keeps per process starts afresh. */
	@Before
	public void newProcess() throws Exception {
		Field instance = AppMessageManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Static fields survive between tests in one JVM, so the singleton and the logged-in user
		// are cleared to keep one test from leaking into the next.
		instance.set(null, null);
		MyApplication.userInfo = null;
	}

	private static boolean answers() {
		try {
			new Socket("127.0.0.1", 8089).close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Runs the main looper until the condition holds, the server's replies being on their way. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		do {
			// Idling runs the handler messages queued on the main looper, such as RequestSender
			// replies.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		// One last check after the ten-second limit turns a timeout into a failing assertion.
		assertTrue("timed out", condition.call());
	}

	/** Starts the activity that the intent names, as the system would. */
	protected static Activity open(Intent intent) throws Exception {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	/** A server reply as RequestSender hands it on. */
	protected static Message reply(int what, String json) {
		Message msg = Message.obtain(null, what);
		msg.getData().putString("json_result", json);
		return msg;
	}
}
