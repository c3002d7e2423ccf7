/*
 * Cancels the update download on click and switches the version screen to a layout that shows only
 * the complete button.
 */
package com.evvirio.mph.component;

import android.view.View;

import com.evvirio.mph.pushserver.DownLoadService;

/**
 * 取消下载按钮监听类
 * 
 */
class VersionInfoCancelDownloadListener implements View.OnClickListener {

    final ActivitySofewareVersionInformation versionInformationActivity;

    VersionInfoCancelDownloadListener(
            ActivitySofewareVersionInformation versionInformationActivity) {
        this.versionInformationActivity = versionInformationActivity;
    }

    @Override
    public void onClick(View v) {
        // Without version info the click does nothing.
        if (versionInformationActivity.versionInfo != null) {
            versionInformationActivity.startButton.setVisibility(View.GONE);
            versionInformationActivity.progressBar.setVisibility(View.GONE);
            versionInformationActivity.completeButton.setVisibility(View.VISIBLE);
            versionInformationActivity.pauseButton.setVisibility(View.GONE);
            // The service may not be running. The buttons change even when getInstance returns
            // null.
            if (DownLoadService.getInstance() != null) {
                DownLoadService.getInstance().cancelDownload();
            }
        }
    }
}
