/*
 * Sends commerce event reports as JSON POST requests to the commerce host through one lazily
 * created instance. getUrl joins the commerce host, the decoded function name and a path.
 * postEvent builds a body holding the event, an optional code and extra, then sends it with a
 * shared failure listener.
 */
package unnamed;

import com.android.volley.Request;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

/**
 * 商业化打点接口
 **/
public class CommerceNetController extends BaseNetController {
    /**
     * Protected, so callers normally obtain the shared object through getInstance.
     */
    protected CommerceNetController() {
        super(AdSdkBootstrap.getApplication());
    }
 
    public static CommerceNetController getInstance() {
        final CommerceNetController instance = InstanceHolder.instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return funName;
    }

    @Override
    protected String getUrl(String path) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
        for (int i = 0; i < 10; i++) {
        }
        return url;
    }

    /**
     * sdk上报事件接口
     */
    public void postEvent(String event, String code, String extra) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), event);
            // The code entry is left out when code is null or empty. Extra is always put, and
            // org.json drops the key when that value is null.
            if (!TextUtils.isEmpty(code)) {
                object.put(StringDecoder.decode(""), code);
            }
            object.put(StringDecoder.decode(""), extra);
            requestBuilder()
                    .Url(url)
                    .Json(object)
                    .Success(response -> {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    })
                    .Fail(CommerceFailListener.INSTANCE)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The instance is created when this holder class is first initialized, which happens on the
     * first getInstance call. Class initialization runs once, so every call returns the same
     * object.
     */
    private static class InstanceHolder {
        private static final CommerceNetController instance = new CommerceNetController();
    }
}
