package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件上报：事件先排队，再一批发到统计服务；发送失败的留到下次 {@link #flush()}
 */
public class JsonEventReporter {

    private static volatile JsonEventReporter instance;

    private final RequestQueue requestQueue;

    private final List<JSONObject> pending = new ArrayList<>();

    private JsonEventReporter(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static JsonEventReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (JsonEventReporter.class) {
                if (instance == null) {
                    instance = new JsonEventReporter(context);
                }
            }
        }
        return instance;
    }

    public void report(String event, JSONObject properties) {
        JSONObject item = new JSONObject();
        try {
            item.put("event", event);
            item.put("properties", properties != null ? properties : new JSONObject());
            item.put("time", System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
        synchronized (pending) {
            pending.add(item);
        }
        flush();
    }

    /** 发送排队中的事件 */
    public void flush() {
        final List<JSONObject> batch;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        JSONObject body = new JSONObject();
        try {
            body.put("events", new JSONArray(batch));
        } catch (JSONException ignored) {
        }
        String url = NetSeverUtils.getHostXmsensors();
        try {
            requestQueue.add(new JsonObjectRequest(Request.Method.POST, url, body, response -> {
            }, error -> requeue(batch)));
        } catch (RuntimeException e) {
            requeue(batch);
        }
    }

    private void requeue(List<JSONObject> batch) {
        synchronized (pending) {
            pending.addAll(0, batch);
        }
    }

    /** 还没发出去的事件数 */
    public int getPendingCount() {
        synchronized (pending) {
            return pending.size();
        }
    }
}
