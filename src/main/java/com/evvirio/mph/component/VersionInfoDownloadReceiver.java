/*
 * Reflects download progress broadcasts on the version-information screen. Broadcasts with the
 * download-progress action carry a type. Type 0 shows the progress bar with the pause button and
 * updates the percentage, type 1 shows only the complete button, and type 2 shows only the start
 * button.
 */
package com.evvirio.mph.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.trafficmanager3.R;

/**
 * 下载进度变化广播接收类
 * 
 */
class VersionInfoDownloadReceiver extends BroadcastReceiver {
    final ActivitySofewareVersionInformation versionInformationActivity;

    VersionInfoDownloadReceiver(ActivitySofewareVersionInformation versionInformationActivity) {
        this.versionInformationActivity = versionInformationActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Other actions delivered to this receiver are ignored.
        if (action.equals(versionInformationActivity.getString(R.string.action_download_progress))) {
            System.out.println("DownloadReceiver ..........");
            Bundle b = intent.getExtras();
            if (b != null) {
                // Bundle.getInt returns 0 for a missing key, so a broadcast without a type is
                // handled as progress.
                int type = b.getInt("type");
                switch (type) {
                    case 0: {
                        versionInformationActivity.progressBar.setVisibility(View.VISIBLE);
                        versionInformationActivity.startButton.setVisibility(View.GONE);
                        versionInformationActivity.completeButton.setVisibility(View.GONE);
                        versionInformationActivity.pauseButton.setVisibility(View.VISIBLE);
                        long downloadSize = intent.getLongExtra("downloadSize", 0);
                        long length = intent.getLongExtra("length", 0);
                        // A zero length, which is also the default when the extra is missing,
                        // leaves the bar's value unchanged and avoids dividing by zero.
                        if (length != 0) {
                            // Computed in float and then truncated: 512 of 2048 bytes gives 0.25 *
                            // 100 = 25.
                            versionInformationActivity.progressBar.setProgress((int) ((downloadSize * 1.0f / length) * 100));
                        }
                        break;
                    }

                    case 1:
                        versionInformationActivity.progressBar.setVisibility(View.GONE);
                        versionInformationActivity.startButton.setVisibility(View.GONE);
                        versionInformationActivity.completeButton.setVisibility(View.VISIBLE);
                        versionInformationActivity.pauseButton.setVisibility(View.GONE);
                        break;

                    case 2:
                        versionInformationActivity.progressBar.setVisibility(View.GONE);
                        versionInformationActivity.startButton.setVisibility(View.VISIBLE);
                        versionInformationActivity.completeButton.setVisibility(View.GONE);
                        versionInformationActivity.pauseButton.setVisibility(View.GONE);
                        break;

                    // Unknown types leave the views untouched.
                    default:
                        break;
                }
            }
        }
    }
}
