/*
 * Runs at most one worker thread, which asks for the file with an HTTP Range request starting at
 * the size already on disk, appending on a 206 answer and starting over otherwise. Pause and
 * cancel only raise volatile flags that the copy loop checks before each read. Cancel also deletes
 * the file, at once when no worker is alive or else from the worker as it ends. Other components
 * reach the service through the static instance, which is set in onCreate and cleared in
 * onDestroy.
 */
package com.evvirio.mph.pushserver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.example.trafficmanager3.R;
import com.evvirio.mph.util.DownloadPathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Downloads a file from the server into the download folder, one at a time, going on from what
 * is already there. Progress is broadcast with the download progress action: type 0 with
 * downloadSize and length, 1 when done, 2 when it stops short (paused, cancelled or failed).
 */
public class DownLoadService extends Service {

	private static DownLoadService instance;
	private Thread worker;
	private String fileName;
	private volatile boolean stopped;
	private volatile boolean cancelled;

	public static DownLoadService getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	@Override
	public void onDestroy() {
		stopped = true;
		instance = null;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public synchronized void startDownload(final String fileName) {
		// A start while a worker is alive is ignored, even one for another file.
		if (worker != null && worker.isAlive()) {
			return;
		}
		this.fileName = fileName;
		// The flags are reset before the thread starts, so a pause or cancel left from an earlier
		// run does not stop this one.
		stopped = false;
		cancelled = false;
		worker = new Thread() {
			public void run() {
				download(fileName);
			}
		};
		worker.start();
	}

	public void pauseDownload(String fileName) {
		stopped = true;
	}

	/** Stops the download and removes what it has fetched. */
	public synchronized void cancelDownload() {
		stopped = true;
		cancelled = true;
		// With a live worker, deleting is left to that worker, so the file is not removed while it
		// is still being written.
		if (worker == null || !worker.isAlive()) {
			deletePartialFile();
		}
	}

	private void deletePartialFile() {
		if (fileName != null) {
			target(fileName).delete();
		}
	}

	private File target(String fileName) {
		return new File(DownloadPathUtils.getDownloadDirectory(),
				DownloadPathUtils.getDownloadFilePath(fileName));
	}

	private void download(String fileName) {
		File file = target(fileName);
		file.getParentFile().mkdirs();
		long downloaded = file.length();
		int type = 2;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(
					getString(R.string.server_address) + "/download/"
							+ URLEncoder.encode(fileName, "UTF-8")).openConnection();
			connection.setRequestProperty("Range", "bytes=" + downloaded + "-");
			int code = connection.getResponseCode();
			// 416 means the range starts at or past the end, so the file is taken as complete and
			// reported done without reading.
			if (code == 416) {
				type = 1;
			} else {
				boolean resumed = code == HttpURLConnection.HTTP_PARTIAL;
				// Any other answer, such as 200, sends the whole file, so the count restarts at 0
				// and the file is overwritten instead of appended.
				if (!resumed) {
					downloaded = 0;
				}
				// The expected total: for example, 4000 bytes on disk and a 206 answer with 6000
				// bytes left give a length of 10000.
				long length = downloaded + connection.getContentLength();
				InputStream in = connection.getInputStream();
				FileOutputStream out = new FileOutputStream(file, resumed);
				byte[] buffer = new byte[8192];
				int n;
				while (!stopped && (n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
					downloaded += n;
					broadcast(0, downloaded, length);
				}
				out.close();
				in.close();
				// Reaching the end of the stream without a pause or cancel gives type 1; a stop or
				// an exception leaves type 2.
				if (!stopped) {
					type = 1;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cancelled) {
			deletePartialFile();
		}
		// The final broadcast sends a length of 0; only the progress broadcasts carry the total.
		broadcast(type, downloaded, 0);
	}

	private void broadcast(int type, long downloadSize, long length) {
		Intent intent = new Intent(getString(R.string.action_download_progress));
		intent.setPackage(getPackageName());
		intent.putExtra("type", type);
		intent.putExtra("downloadSize", downloadSize);
		intent.putExtra("length", length);
		sendBroadcast(intent);
	}
}
