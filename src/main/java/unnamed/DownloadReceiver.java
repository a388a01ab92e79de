/*
 * Reacts to a download broadcast by finding the finished download through the id in the intent,
 * resolving its local file path, and opening the installer for that file. It then clears the
 * download's entry from the owner's bookkeeping and asks the owner to refresh. It reaches the
 * owner's download manager, context and maps only through DownloadHost's static accessors.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.AppUtils;

import java.io.File;

class DownloadReceiver extends BroadcastReceiver {
    final DownloadHost owner;

    DownloadReceiver(DownloadHost owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent.getAction().equals(StringDecoder.decode(""))) {
            // The fallback is -1 when the intent carries no id extra.
            long completeDownLoadId = intent.getLongExtra(StringDecoder.decode(""), -1L);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(completeDownLoadId);
            Cursor cursor = null;
            String downloadFilePath = null;
            try {
                cursor = DownloadHost.getDownloadManager(this.owner).query(query);
                // Only the first row is read. An empty cursor leaves the path null, so the install
                // step is skipped.
                if (cursor.moveToFirst()) {
                    // Above API 23 the column value is parsed as a URI and its path is taken. At
                    // API 23 or below, the value read is used directly as a file path.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        String downloadFileUriString = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                        if (downloadFileUriString != null) {
                            downloadFilePath = Uri.parse(downloadFileUriString).getPath();
                        }
                    } else {
                        downloadFilePath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    }
                }
            } catch (Exception e) {
                // A query failure is printed and swallowed, so the cursor is still closed and the
                // code below runs with whatever path was found.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (downloadFilePath != null) {
                AppUtils.gotoInstall(DownloadHost.getContext(this.owner), new File(downloadFilePath));
            }
            // Cleanup runs whether or not a path was found. The download id is looked up in the
            // pending files to get a name, that name is removed from the name map, and then the
            // owner refreshes.
            String remove = DownloadHost.getPendingFiles(this.owner).get(completeDownLoadId);
            DownloadHost.getNameMap(this.owner).remove(remove);
            DownloadHost.refreshDownloads(this.owner);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
