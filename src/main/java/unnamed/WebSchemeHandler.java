/*
 * Reads the url argument as a JSON command and, when its method field equals one expected name and
 * it carries a params object, turns that object into Intent extras and starts a web-view activity.
 * canHandle returns true only after the launch; a non-JSON url, a different method, a missing
 * params object or any exception during launch gives false. The params field read as type chooses
 * between two activity classes. Scene, source and fromAppId are stored both as given and as one ad
 * path resolved by AdUtils.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.ark.adcore.web.CommonWebViewStyle1Activity;
import com.xm.ark.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class WebSchemeHandler extends RequestChainHandler {
    @Override
    public boolean canHandle(Context context, String url) {
        // The JSONObject constructor throws for text that is not a JSON object, which sends
        // control to the catch and on to a false result.
        try {
            JSONObject jsonObject = new JSONObject(url);
            String methodName = jsonObject.optString(com.quavafen.callshow.StringDecoder.decode(""));
            JSONObject paramsObject = jsonObject.optJSONObject(com.quavafen.callshow.StringDecoder.decode(""));
            // All three checks must pass: a non-empty method name, equality with the expected
            // name, and a params object; otherwise no Intent is built.
            if (!TextUtils.isEmpty(methodName) && methodName.equals(com.quavafen.callshow.StringDecoder.decode("")) && paramsObject != null) {
                // optInt yields 0 when the key is missing or not numeric, so such input takes the
                // else branch below and opens CommonWebViewActivity.
                int type = paramsObject.optInt(com.quavafen.callshow.StringDecoder.decode(""));
                Intent intent = new Intent();
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), type);
                // optString gives an empty string for a missing key, so each string extra is set
                // even when params lacks it.
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), paramsObject.optString(com.quavafen.callshow.StringDecoder.decode("")));
                String scene = paramsObject.optString(com.quavafen.callshow.StringDecoder.decode(""));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), scene);
                // The boolean defaults differ: some flags fall back to true and others to false,
                // so leaving a key out of params does not always switch it off.
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), paramsObject.optBoolean(com.quavafen.callshow.StringDecoder.decode(""), true));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), paramsObject.optBoolean(com.quavafen.callshow.StringDecoder.decode(""), false));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), paramsObject.optBoolean(com.quavafen.callshow.StringDecoder.decode(""), false));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), paramsObject.optString(com.quavafen.callshow.StringDecoder.decode("")));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), paramsObject.optBoolean(com.quavafen.callshow.StringDecoder.decode(""), false));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), paramsObject.optBoolean(com.quavafen.callshow.StringDecoder.decode(""), false));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), paramsObject.optBoolean(com.quavafen.callshow.StringDecoder.decode(""), false));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), paramsObject.optBoolean(com.quavafen.callshow.StringDecoder.decode(""), true));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), paramsObject.optString(com.quavafen.callshow.StringDecoder.decode("")));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), paramsObject.optBoolean(com.quavafen.callshow.StringDecoder.decode(""), false));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), paramsObject.optString(com.quavafen.callshow.StringDecoder.decode("")));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), paramsObject.optString(com.quavafen.callshow.StringDecoder.decode("")));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), paramsObject.optString(com.quavafen.callshow.StringDecoder.decode("")));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), paramsObject.optString(com.quavafen.callshow.StringDecoder.decode("")));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), paramsObject.optString(com.quavafen.callshow.StringDecoder.decode("")));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), paramsObject.optString(com.quavafen.callshow.StringDecoder.decode("")));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), paramsObject.optBoolean(com.quavafen.callshow.StringDecoder.decode(""), true));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), paramsObject.optBoolean(com.quavafen.callshow.StringDecoder.decode(""), true));

                String source = paramsObject.optString(com.quavafen.callshow.StringDecoder.decode(""));
                String fromAppId = paramsObject.optString(com.quavafen.callshow.StringDecoder.decode(""));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), source);
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), fromAppId);
                // The resolved path is stored in its own extra, next to the raw source and
                // fromAppId extras set just above.
                String appId = AdUtils.resolveAdPath(scene, new SceneAdPath(source, fromAppId));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), appId);

                // The context passed in need not be an Activity, and starting an activity from a
                // non-Activity context requires the new-task flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // optBoolean without a default gives false when the key is missing.
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), paramsObject.optBoolean(com.quavafen.callshow.StringDecoder.decode("")));

                int arSchemeDelayDuration = LaunchUtils.NONE;
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), paramsObject.optString(com.quavafen.callshow.StringDecoder.decode("")));
                for (int i = 0; i < 10; i++) {}

                // Scene is added a second time through LaunchUtils.putExtras, in addition to the
                // plain extra set earlier.
                LaunchUtils.putExtras(intent, com.quavafen.callshow.StringDecoder.decode(""), scene);

                // Example: params with type 1 opens CommonWebViewStyle1Activity and gets two extra
                // booleans set to false; type 0 or 2 opens CommonWebViewActivity.
                if (type == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), false);
                    intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), false);
                } else {
                    intent.setClass(context, CommonWebViewActivity.class);
                }
                // If no activity can be started, the exception thrown here is caught below, so the
                // method returns false even though the Intent was fully built.
                context.startActivity(intent);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return true;
            }
        } catch (Exception e) {
            // The exception is only printed and not rethrown, so callers cannot tell malformed
            // input from a failed launch.
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Reached when the JSON parsed but did not match the expected command, or after an
        // exception was caught.
        return false;
    }
}
