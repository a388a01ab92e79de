/*
 * Loads an interactive ad description from a URL and reports the outcome to a FailListener. The
 * request goes through a FunRequestController; the response's payload string is parsed with
 * fastjson into an HdAdBean. Both the success and the failure callbacks are posted to the UI
 * thread. A lazily created singleton holds the application context, so only the Context passed on
 * the first getInstance call matters. pingUrl sends a separate GET, and neither of its outcomes is
 * passed back to the caller.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.common.HdAdBean;

import org.json.JSONObject;

public class HdAdLoader {

    static {
        StringDecoder.decode("");
    }

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile HdAdLoader instance;
    private Context context;

    private final FunRequestController requester;

    private HdAdLoader(Context context) {
        // Storing the application context rather than the given one keeps the singleton from
        // holding an Activity for the process lifetime.
        this.context = context.getApplicationContext();
        requester = new FunRequestController(this.context);
    }

    /**
     * Double-checked locking builds the instance once. Later calls return it and ignore their
     * context argument.
     */
    public static HdAdLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (HdAdLoader.class) {
                if (instance == null) {
                    instance = new HdAdLoader(context);
                }
            }
        }
        return instance;
    }

    public void loadHdAd(String reqUrl, final FailListener listener) {
        requester.requestData(reqUrl, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String data = response.optString(StringDecoder.decode(""));
                final HdAdBean adBean = JSON.parseObject(data, HdAdBean.class);
                // Two cases both report failure through deliverAd: a null bean, or a bean whose
                // jump protocol is empty. Only a bean with a jump protocol reaches onLoaded.
                if (adBean == null) {
                    deliverAd(HdAdLoader.this, listener, StringDecoder.decode(""));
                } else {
                    if (TextUtils.isEmpty(adBean.getJumpProtocol())) {
                        deliverAd(HdAdLoader.this, listener, StringDecoder.decode(""));
                    } else {
                        // With a null listener a successful load is dropped, just as deliverAd
                        // drops failures.
                        if (listener != null) {
                            ThreadUtils.runInUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onLoaded(new HdAdData(adBean, listener));
                                }
                            });
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliverAd(HdAdLoader.this, listener, error.getMessage());
            }
        });
    }

    /**
     * Failures are wrapped in a FailNotifier and run on the UI thread, like the success path. A
     * null listener makes this a no-op.
     */
    static void deliverAd(HdAdLoader loader, final FailListener listener, final String message) {
        if (listener == null) {
            return;
        }
        ThreadUtils.runInUIThread(new FailNotifier(loader, listener, message));
    }

    public void pingUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // GET with an empty JSON body. The success callback only records through AdErrorFormatter,
        // and the error callback passes nothing to the caller.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        AdErrorFormatter.record("", "");
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        error.getMessage();
                    }
                }
        );
        // Queued on the shared NetWorker queue, using the application context stored at
        // construction.
        NetWorker.getRequestQueue(context).add(request);
    }
}
