/*
 * Sends analytics events through SensorsAnalyticsHelper, each built as a JSON object. Two reports
 * send the time elapsed since markStart, so markStart should run first; otherwise startTime is 0
 * and the value equals the current epoch milliseconds. The third sends the seconds since its own
 * previous call, keeping that time in a static field. The static block makes its MMKV get and put
 * calls once, when the class loads.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.statistics.SensorsAnalyticsHelper;
import com.obraren.tool.utils.MmkvStore;

public class EventReporter {
    /**
     * Set only by markStart; read by reportWithElapsedTime and reportEventPair.
     */
    private static long startTime;
    /**
     * Stays 0 until the first reportDurationSinceLast call, and each call then moves it forward.
     */
    private static long lastReportTime;
    public static final int DEFAULT_FLAG = 0;

    static {
        new HashMap<>();
        MmkvStore.getBoolean(StringDecoder.decode(""), true);
        MmkvStore.putBoolean(StringDecoder.decode(""), false);
    }

    public static void markStart(){
        startTime = System.currentTimeMillis();
    }
    public static void reportWithElapsedTime(String type, String name, String source) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        System.currentTimeMillis();
        StringDecoder.decode("");

        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), type);
            object.put(StringDecoder.decode(""), name);
            object.put(StringDecoder.decode(""), source);
            // Elapsed milliseconds; for example, 1500 if markStart ran 1.5 seconds earlier.
            object.put(StringDecoder.decode(""), System.currentTimeMillis()-startTime);
            // A JSONException from any put skips trackEvent, so no event is sent and the error is
            // only logged.
            SensorsAnalyticsHelper.trackEvent(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportDurationSinceLast(String page_id, boolean isMoqVal) {
        JSONObject object = new JSONObject();
        try {
            // 距上次上报的秒数，首次为 0
            long elapsed = lastReportTime > 0 ? (System.currentTimeMillis() - lastReportTime) / 1000 : 0;
            lastReportTime = System.currentTimeMillis();
            object.put(StringDecoder.decode(""), page_id);
            object.put(StringDecoder.decode(""), isMoqVal);
            object.put(StringDecoder.decode(""), elapsed);
            SensorsAnalyticsHelper.trackEvent(StringDecoder.decode(""), object);
            StringDecoder.decode("");
            object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportEventPair(String type, String name) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        System.currentTimeMillis();
        StringDecoder.decode("");

        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), type);
            object.put(StringDecoder.decode(""), name);
            // Same start reference as reportWithElapsedTime, so both report time since the same
            // markStart call.
            object.put(StringDecoder.decode(""), System.currentTimeMillis()-startTime);
            SensorsAnalyticsHelper.trackEvent(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
