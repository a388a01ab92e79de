/*
 * Resolves a numeric channel id and caches it in the static channelId. It first asks the channel
 * library's reader. If that gives an empty result, it scans the installed APK's zip entries for a
 * name starting with a decoded prefix, splits that name with a decoded separator and takes the
 * second part. Any result that does not parse as an int becomes an empty string.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {

    /**
     * Null means the APK has not been scanned yet; after a scan it holds the last matching entry
     * name, or "" if none matched or reading failed.
     */
    private static String cachedApkEntry;

    /**
     * A non-empty value is returned directly; null or empty triggers a new lookup on the next
     * call.
     */
    public static String channelId;

    static {
        StringDecoder.decode("");
    }

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channelId)) {
            return channelId;
        }
        channelId = com.xm.ark.channel.library.ChannelReader.readChannel(context);
        if (TextUtils.isEmpty(channelId)) {
            if (cachedApkEntry == null) {
                synchronized (ChannelReader.class) {
                    String apkPath = context.getApplicationInfo().sourceDir;
                    String startWith = StringDecoder.decode("");
                    ZipFile zipfile = null;
                    try {
                        zipfile = new ZipFile(apkPath);
                        Enumeration<?> entries = zipfile.entries();
                        while (entries.hasMoreElements()) {
                            // The loop never breaks, so the last matching entry in zip order wins.
                            String entryName = ((ZipEntry) entries.nextElement()).getName();
                            if (entryName.startsWith(startWith)) {
                                cachedApkEntry = entryName;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (zipfile != null) {
                            try {
                                zipfile.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Setting "" marks the scan as done even after an IOException, so later
                        // calls skip reopening the APK.
                        if (cachedApkEntry == null) {
                            cachedApkEntry = "";
                        }
                    }
                }
            }
            String[] entryArray = cachedApkEntry.split(StringDecoder.decode(""));
            // If the split yields fewer than two parts, the result stays empty; with three parts,
            // the second one is used.
            channelId = "";
            if (entryArray.length >= 2) {
                channelId = entryArray[1];
            }
            try {
                // This only validates the value; for example "12x" fails and becomes "", while the
                // string form is kept as returned.
                Integer.parseInt(channelId);
            } catch (Exception e) {
                channelId = "";
            }
        }
        return channelId;
    }
}
