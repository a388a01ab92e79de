// Stand-in for DSBridge's WebView (wendu.dsbridge; not served), in the patched form the app calls:
// JavaScript calls native methods through the "_dsbridge" interface as call(method, args), args a
// JSON object {"data": ..., "_dscbstub": callback name}; a method takes (JSONObject) or
// (JSONObject, CompletionHandler) and is found on the interface objects set with
// setJavascriptInterface / addJavascriptInterface(Object). Asynchronous answers go back by calling
// the page's callback function.
package wendu.dsbridge;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Gives the page a "_dsbridge" object whose call(method, args) finds the name among the annotated
 * public methods of the registered objects, searching earliest first (setJavascriptInterface moves
 * its object to the front). It invokes that method with the args' "data" object, adding a
 * Completion when the method also takes a CompletionHandler. The reply is JSON with code 0 and any
 * return value as data, or code -1 when nothing matches or parsing or invoking fails. A Completion
 * answers by running the page's callback on the main thread and deletes that callback once
 * complete.
 */
public class DWebView extends WebView {
    private static final String BRIDGE_NAME = "_dsbridge";

    private final List<Object> interfaces = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    public void setJavascriptInterface(Object object) {
        interfaces.remove(object);
        interfaces.add(0, object);
    }

    public void addJavascriptInterface(Object object) {
        if (!interfaces.contains(object)) {
            interfaces.add(object);
        }
    }

    public boolean checkMethod(String methodName) {
        return findMethod(methodName) != null;
    }

    public void evaluateJavascript(String script) {
        mainHandler.post(() -> super.evaluateJavascript(script, null));
    }

    private Target findMethod(String methodName) {
        for (Object object : interfaces) {
            for (Method method : object.getClass().getMethods()) {
                if (!method.getName().equals(methodName) || method.getAnnotation(JavascriptInterface.class) == null) {
                    continue;
                }
                Class<?>[] params = method.getParameterTypes();
                if (params.length == 2 && params[0] == JSONObject.class && params[1] == CompletionHandler.class) {
                    return new Target(object, method, true);
                }
                if (params.length == 1 && params[0] == JSONObject.class) {
                    return new Target(object, method, false);
                }
            }
        }
        return null;
    }

    private static final class Target {
        final Object object;
        final Method method;
        final boolean async;

        Target(Object object, Method method, boolean async) {
            this.object = object;
            this.method = method;
            this.async = async;
        }
    }

    private final class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            JSONObject result = new JSONObject();
            try {
                result.put("code", -1);
                Target target = findMethod(methodName);
                if (target == null) {
                    return result.toString();
                }
                JSONObject args = argStr == null || argStr.isEmpty() ? new JSONObject() : new JSONObject(argStr);
                JSONObject data = args.optJSONObject("data");
                String callback = args.optString("_dscbstub", null);
                Object value;
                if (target.async) {
                    value = target.method.invoke(target.object, data, new Completion(callback));
                } else {
                    value = target.method.invoke(target.object, data);
                }
                result.put("code", 0);
                if (value != null) {
                    result.put("data", value);
                }
            } catch (JSONException | ReflectiveOperationException e) {
                try {
                    result.put("code", -1);
                } catch (JSONException ignored) {
                }
            }
            return result.toString();
        }
    }

    private final class Completion implements CompletionHandler<Object> {
        private final String callback;

        Completion(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            answer(retValue, true);
        }

        @Override
        public void complete() {
            answer(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            answer(value, false);
        }

        private void answer(Object value, boolean complete) {
            if (callback == null) {
                return;
            }
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", 0);
                if (value != null) {
                    ret.put("data", value);
                }
            } catch (JSONException ignored) {
            }
            String script = callback + "(" + ret + ".data);";
            if (complete) {
                script += "delete window." + callback + ";";
            }
            evaluateJavascript(script);
        }
    }

    public interface FileChooser {
        boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                  WebChromeClient.FileChooserParams fileChooserParams);

        void openFileChooser(ValueCallback valueCallback, String acceptType);

        void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture);
    }
}
