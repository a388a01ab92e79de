/*
 * Obtains a device black-box string from FMAgent and hands it to callers of requestResult. init
 * starts FMAgent on a global worker thread, so a value can arrive twice: through the asynchronous
 * FMCallback (method 0) and as the synchronous return of FMAgent.onEvent (method 1). Each is
 * cached in a static Pair and passed to deliverResult. requestResult answers from these cached
 * values, then from a LocalPrefs value saved within seven days, otherwise queues the callback
 * until a result arrives or a delay from LocalPrefs expires. The pending list and resultDelivered
 * flag are shared under the class lock.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.BlackPkgNetController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceIdLoader {

    public static final String logTag = StringDecoder.decode("");
    /**
     * Set at class load and reset by init; every elapsed time reported by this class is measured
     * from it.
     */
    public static long startTime = SystemClock.elapsedRealtime();

    /**
     * Filled only when requestResult finds no value and a non-zero delay is set; cleared after
     * each delivery.
     */
    private static final List<ResultCallback> pendingCallbacks = new ArrayList<>();
    /**
     * Set once a batch is answered so the other source or the delay timer does not answer it
     * again; each requestResult resets it to false.
     */
    private static final AtomicBoolean resultDelivered = new AtomicBoolean(false);

    public interface ResultCallback {
        void onResult(String deviceId);
    }

    public static void init(final Context context) {
        StringDecoder.decode("");
        startTime = SystemClock.elapsedRealtime();

        final TDOption option = new FMAgent.Builder()
                .production(true)
                .disableSensor()
                .callback(new FMCallback() {
                    @Override
                    public void onEvent(String blackBox) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // Cached before delivery so readCachedResult prefers this value over the
                        // synchronous one.
                        callbackBlackBox = new Pair<>(blackBox, 0);
                        deliverResult(blackBox, 0, startTime);
                        // Empty values still reach deliverResult but are never saved to
                        // LocalPrefs.
                        if (!TextUtils.isEmpty(blackBox)) {
                            LocalPrefs.saveValueWithTime(blackBox);
                        }
                        new BlackPkgNetController(context).reportInstalledPkg(blackBox, null, null);
                    }
                })
                .build();

        // FMAgent.init and onEvent run off the calling thread, and the FMCallback above may fire
        // separately from this synchronous result.
        ThreadUtils.runInGlobalWorkThread(() -> {
            FMAgent.init(context, option);
            String blackBox = FMAgent.onEvent(context);
            StringDecoder.decode("");
            syncBlackBox = new Pair<>(blackBox, 1);
            deliverResult(blackBox, 1, startTime);
        });
        StringDecoder.decode("");
    }

    /**
     * Pending callbacks are answered only with a non-empty value and only if nothing has answered
     * them yet; the timing event is tracked on every call, even for an empty value.
     */
    private static synchronized void deliverResult(String blackBox, int method, long blockTime) {
        if (!TextUtils.isEmpty(blackBox) && pendingCallbacks.size() > 0) {
            if (!resultDelivered.get()) {
                resultDelivered.set(true);
                for (ResultCallback callback : pendingCallbacks) {
                    callback.onResult(blackBox);
                }
                pendingCallbacks.clear();
                AdUtils.reportResult(false, -1, SystemClock.elapsedRealtime() - blockTime);
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }

        if(!TextUtils.isEmpty(blackBox)) {
            ResultStore store = new ResultStore(AdSdkBootstrap.getApplication());
            store.saveResult(blackBox, method);
        }

        long spendTime = SystemClock.elapsedRealtime() - blockTime;
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), spendTime);
            object.put(StringDecoder.decode(""), method);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdSdkBootstrap.trackEvent(StringDecoder.decode(""), object);
    }

    public static Pair<String, Integer> callbackBlackBox = null;
    public static Pair<String, Integer> syncBlackBox = null;

    /**
     * Reports a cache hit with the source tag and time since startTime; returns an empty string
     * when neither value has arrived.
     */
    private static String readCachedResult() {
        if (callbackBlackBox != null) {
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            AdUtils.reportResult(true, callbackBlackBox.second, elapsed);
            return callbackBlackBox.first;
        }
        if (syncBlackBox != null) {
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            AdUtils.reportResult(true, syncBlackBox.second, elapsed);
            return syncBlackBox.first;
        }
        return "";
    }

    public static void requestResult(final ResultCallback callback) {
        String logMessage = StringDecoder.decode("") + callback;
        resultDelivered.set(false);
        String blackBox = readCachedResult();
        if (TextUtils.isEmpty(blackBox)) {
            long lasTime = LocalPrefs.getTimeValue();
            // 24*60*60*1000 = 86,400,000 ms per day, times 7L gives 604,800,000 ms; a value saved
            // six days ago is used, one saved eight days ago is ignored.
            long cacheTimeMills = 24 * 60 * 60 * 1000 * 7L;
            if (System.currentTimeMillis() - lasTime < cacheTimeMills) {
                blackBox = LocalPrefs.getValueString();
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }
        }
        long delayTime = LocalPrefs.getLongValue();
        StringDecoder.decode("");
        // With delayTime 0 the callback is answered at once through the else branch, possibly with
        // an empty string.
        if (TextUtils.isEmpty(blackBox) && delayTime != 0) {
            // No result yet: queue the callback and answer with whatever is cached once the delay expires
            synchronized (DeviceIdLoader.class) {
                pendingCallbacks.add(callback);
            }
            ThreadUtils.runInGlobalWorkThreadDelay(() -> {
                synchronized (DeviceIdLoader.class) {
                    // If deliverResult already answered and cleared the list, the timer does
                    // nothing; otherwise callbacks get readCachedResult, which may still be empty.
                    if (!resultDelivered.get() && DeviceIdLoader.pendingCallbacks.size() >= 1) {
                        resultDelivered.set(true);
                        String cachedResult = readCachedResult();
                        for (ResultCallback pendingCallback : DeviceIdLoader.pendingCallbacks) {
                            pendingCallback.onResult(cachedResult);
                        }
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        DeviceIdLoader.pendingCallbacks.size();
                        DeviceIdLoader.pendingCallbacks.clear();
                        AdUtils.reportResult(false, -1, SystemClock.elapsedRealtime() - startTime);
                    }
                }
            }, delayTime);
        } else {
            // Marks delivery so a queued timer or deliverResult will not answer again.
            resultDelivered.set(true);
            callback.onResult(blackBox);
            AdUtils.reportResult(false, -1, SystemClock.elapsedRealtime() - startTime);
            StringDecoder.decode("");
        }
    }
}
