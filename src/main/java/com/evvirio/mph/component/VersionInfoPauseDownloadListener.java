/*
 * Pauses the update download on click and changes the version screen's buttons so the start button
 * is offered again.
 */
package com.evvirio.mph.component;

import android.view.View;

import com.evvirio.mph.pushserver.DownLoadService;

/**
 * 暂停下载按钮监听类
 * 
 */
class VersionInfoPauseDownloadListener implements View.OnClickListener {

    final ActivitySofewareVersionInformation versionInformationActivity;

    VersionInfoPauseDownloadListener(
            ActivitySofewareVersionInformation versionInformationActivity) {
        this.versionInformationActivity = versionInformationActivity;
    }

    @Override
    public void onClick(View v) {
        if (versionInformationActivity.versionInfo != null) {
            // The progress bar stays visible with its last value while start replaces pause, and
            // the complete button is hidden.
            versionInformationActivity.startButton.setVisibility(View.VISIBLE);
            versionInformationActivity.progressBar.setVisibility(View.VISIBLE);
            versionInformationActivity.completeButton.setVisibility(View.GONE);
            versionInformationActivity.pauseButton.setVisibility(View.GONE);
            // Pausing is keyed by the version's file name, the same name startDownload receives.
            // Without a service instance, only the buttons change.
            if (DownLoadService.getInstance() != null) {
                DownLoadService.getInstance().pauseDownload(
                        versionInformationActivity.versionInfo.getFileName());
            }
        }
    }
}
