/*
 * Starts the update download for the version's file on click. It shows the progress bar and pause
 * button in place of the start and complete buttons.
 */
package com.evvirio.mph.component;

import android.view.View;

import com.evvirio.mph.pushserver.DownLoadService;

/**
 * 开始下载按钮监听类
 * 
 */
class VersionInfoStartDownloadListener implements View.OnClickListener {

    final ActivitySofewareVersionInformation versionInformationActivity;

    VersionInfoStartDownloadListener(
            ActivitySofewareVersionInformation versionInformationActivity) {
        this.versionInformationActivity = versionInformationActivity;
    }

    @Override
    public void onClick(View v) {
        // With no version info, there is no download and no view change.
        if (versionInformationActivity.versionInfo != null) {
            versionInformationActivity.startButton.setVisibility(View.GONE);
            versionInformationActivity.progressBar.setVisibility(View.VISIBLE);
            versionInformationActivity.completeButton.setVisibility(View.GONE);
            versionInformationActivity.pauseButton.setVisibility(View.VISIBLE);

            // The views switch before the service is asked and stay switched if no service
            // instance exists. Later type 0 progress broadcasts keep this same layout.
            if (DownLoadService.getInstance() != null) {
                DownLoadService.getInstance().startDownload(
                        versionInformationActivity.versionInfo.getFileName());
            }
        }
    }
}
