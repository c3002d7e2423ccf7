/*
 * Opens the downloaded update file on click through ServerResponseUtils.openFile.
 */
package com.evvirio.mph.component;

import android.view.View;

import com.evvirio.mph.util.DownloadPathUtils;
import com.evvirio.mph.util.ServerResponseUtils;

import java.io.File;

/**
 * 文件下载完成时按钮监听类
 * 
 */
class VersionInfoOpenFileListener implements View.OnClickListener {

    final ActivitySofewareVersionInformation versionInformationActivity;

    VersionInfoOpenFileListener(
            ActivitySofewareVersionInformation versionInformationActivity) {
        this.versionInformationActivity = versionInformationActivity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until version info is loaded.
        if (versionInformationActivity.versionInfo != null) {
            // The path joins the download directory, the platform separator and the path
            // DownloadPathUtils derives from the version's file name. Whether the file exists is
            // not checked here.
            File file = new File(DownloadPathUtils.getDownloadDirectory()
                    + File.separator
                    + DownloadPathUtils
                    .getDownloadFilePath(versionInformationActivity.versionInfo
                            .getFileName()));
            ServerResponseUtils.openFile(
                    versionInformationActivity.getApplicationContext(), file);
        }
    }
}
