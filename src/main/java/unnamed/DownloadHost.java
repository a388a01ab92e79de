package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页发起的文件下载：交给系统下载管理器，下载完成时由 {@link DownloadReceiver} 安装
 */
public class DownloadHost {

    private static volatile DownloadHost instance;

    private final Context context;

    private final DownloadManager downloadManager;

    /** 下载 id -> 文件名 */
    private final Map<Long, String> pendingFiles = new HashMap<>();

    /** 文件名 -> 下载 id */
    private final Map<String, Long> nameMap = new HashMap<>();

    private DownloadReceiver receiver;

    private DownloadHost(Context context) {
        this.context = context.getApplicationContext();
        this.downloadManager = this.context.getSystemService(DownloadManager.class);
    }

    public static DownloadHost getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHost.class) {
                if (instance == null) {
                    instance = new DownloadHost(context);
                }
            }
        }
        return instance;
    }

    public synchronized void download(String url, String fileName, String title, boolean showToast) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName) || nameMap.containsKey(fileName)) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        if (title != null) {
            request.setTitle(title);
        }
        long id = downloadManager.enqueue(request);
        pendingFiles.put(id, fileName);
        nameMap.put(fileName, id);
        refreshDownloads(this);
        if (showToast) {
            ThreadUtils.runInUIThread(new ToastRunnable(this, fileName));
        }
    }

    static DownloadManager getDownloadManager(DownloadHost host) {
        return host.downloadManager;
    }

    static Context getContext(DownloadHost host) {
        return host.context;
    }

    static Map<Long, String> getPendingFiles(DownloadHost host) {
        return host.pendingFiles;
    }

    static Map<String, Long> getNameMap(DownloadHost host) {
        return host.nameMap;
    }

    /**
     * 有下载在进行时监听下载完成，没有时不再监听
     */
    static void refreshDownloads(DownloadHost host) {
        synchronized (host) {
            if (host.nameMap.isEmpty()) {
                if (host.receiver != null) {
                    host.context.unregisterReceiver(host.receiver);
                    host.receiver = null;
                }
            } else if (host.receiver == null) {
                host.receiver = new DownloadReceiver(host);
                ContextCompat.registerReceiver(host.context, host.receiver,
                        new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
            }
        }
    }
}
