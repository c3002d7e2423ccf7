/*
 * Gives the public downloads directory path and the bare file name a download is stored under.
 */
package com.evvirio.mph.util;

import android.os.Environment;

import java.io.File;

/**
 * Where downloads are kept: the public download folder, under the file's own name.
 */
public class DownloadPathUtils {

	public static String getDownloadDirectory() {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
				.getPath();
	}

	/** The name a download is kept under: the last part of the file name it has on the server. */
	public static String getDownloadFilePath(String fileName) {
		// Only the last path segment survives, e.g. docs/a/report.pdf gives report.pdf.
		return new File(fileName).getName();
	}
}
