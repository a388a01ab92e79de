/*
 * Builds one analytics event per ad action and uploads it through ThirdPartyStatisticsHolder.
 * reportAdShow, reportAdLoad and reportAdEvent pass their arguments on in order to the private
 * reportEvent and add a fixed int (0, 1 and 3) in its fifth slot, which reportEvent uses to pick
 * the event name. reportEvent fills a JSONObject with request fields, the caller's extra entries,
 * the user's current city and the SDK-configured show and click counts. It then lifts one nested
 * object to the top level and uploads the result. The class is a lazily created singleton tied to
 * the application context.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告事件上报类
 *
 */
public class AdEventReporter {

    /**
     * Created once in the constructor from the application context; onAppEvent only checks that it
     * is non-null.
     */
    private FunNetController helper;

    /**
     * Application context, so the singleton never holds on to the Activity or other Context passed
     * in.
     */
    private Context appContext;

    //static 让其唯一
    private static volatile AdEventReporter instance;

    private AdEventReporter(Context context) {
        // getApplicationContext is stored instead of the given context because the instance lives
        // for the whole process.
        appContext = context.getApplicationContext();
        helper = new FunNetController(context.getApplicationContext());
    };

    /**
     * Double-checked locking on a volatile field: only the first caller's context is used, and
     * later calls return the same instance whatever context they pass.
     */
    public static AdEventReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (AdEventReporter.class) {
                if (instance == null) {
                    instance = new AdEventReporter(context);
                }
            }
        }
        return instance;
    }

    public void onAppEvent(int adEventType, String pkgName, String userId, String adDataSource, String cityName) {
        Objects.requireNonNull(helper);
    }

    public void reportAdShow(SceneAdRequest scResponse, String pageId, String sceneId, int adEventType, Map<String, Object> expendMaps, Map<String, Object> adExtraInfo) {
        reportEvent(scResponse.getAdProductId(), pageId, sceneId, adEventType, 0, scResponse, expendMaps, adExtraInfo);
    }

    public void reportAdEvent(String adId, String pageId, String sceneId, int adEventType, Map<String, Object> expendMaps) {
        // No SceneAdRequest or extra-info map is passed here, so reportEvent skips the request
        // fields and starts an empty extra-info map.
        reportEvent(adId, pageId, sceneId, adEventType, 3, null, expendMaps, null);
    }

    public void reportAdLoad(SceneAdRequest scResponse, String pageId, String sceneId, int adEventType, Map<String, Object> expendMaps, Map<String, Object> adExtraInfo) {
        reportEvent(scResponse.getAdProductId(), pageId, sceneId, adEventType, 1, scResponse, expendMaps, adExtraInfo);
    }

    private void reportEvent(String pageId, String sceneId,
                             String abTestId, int state,
                             int adEventType,
                             SceneAdRequest scResponse,
                             Map<String, Object> expendMaps,
                             Map<String, Object> adExtraInfo){

        String reportEventName = "";
        JSONObject smap = null;
        smap = new JSONObject();
        // Stays -1 when pageId is null or not a decimal integer, because the parse failure is
        // swallowed; for example "12" gives 12 and "abc" gives -1.
        int s = -1;
        try {
            s = Integer.parseInt(pageId);
        } catch (Exception e) {
        }
        try {
            smap.put(StringDecoder.decode(""), s);
            smap.put(StringDecoder.decode(""), sceneId);
            smap.put(StringDecoder.decode(""), adEventType);
            smap.put(StringDecoder.decode(""), abTestId);

            // A non-positive state goes out as an empty string rather than "0" or a negative
            // number.
            String burl = state > 0 ? String.valueOf(state) : "";

            smap.put(StringDecoder.decode(""), burl);
            smap.put(StringDecoder.decode(""), StringDecoder.decode(TextUtils.equals(sceneId, StringDecoder.decode("")) ? "" : ""));

            if(scResponse != null){
                smap.put(StringDecoder.decode(""), scResponse.getActivityEntrance());
                smap.put(StringDecoder.decode(""), scResponse.getActivitySource());
            }

            // Caller entries are copied after the fixed fields, so an entry whose key matches one
            // of them replaces it.
            if(expendMaps != null){
                for(Map.Entry<String, Object> entry : expendMaps.entrySet()){
                    smap.put(entry.getKey(), entry.getValue());
                }
            }

            // A non-null adExtraInfo is the caller's own map and gets the city entry added to it;
            // a null one is replaced so the put below still works.
            if(adExtraInfo == null){
                adExtraInfo = new HashMap<>();
            }

            // The city is null when there is no logged-in WeChat user result.
            WxUserLoginResult wxUserLoginResult = ModuleService.getService(IUserService.class).getWxUserInfo();
            String currentCity = wxUserLoginResult != null ? wxUserLoginResult.getCurrentCity() : null;
            adExtraInfo.put(StringDecoder.decode(""), currentCity);

            JSONObject jsonObject = new JSONObject(adExtraInfo);
            smap.put(StringDecoder.decode(""), jsonObject);

            //SDK配置信息
            ISdkConfigService sdkConfigService = ModuleService.getService(ISdkConfigService.class);
            // Show and click counts are added only when positive, so a zero count leaves the key
            // out of the event entirely.
            int adShowTimes = sdkConfigService.getAdShowTimes(appContext);
            if(adShowTimes > 0){
                smap.put(StringDecoder.decode(""), adShowTimes);
            }

            int adClickTimes = sdkConfigService.getAdClickTimes(appContext);
            if(adClickTimes > 0){
                smap.put(StringDecoder.decode(""), adClickTimes);
            }
        } catch (JSONException e) {
            // A JSON failure stops filling the map at that field, but the event is still named and
            // uploaded with whatever was added before it.
            e.printStackTrace();
        }
        // Maps the fifth argument to an event name: 0 from reportAdShow, 1 from reportAdLoad, 3
        // from reportAdEvent; 4 and 5 also have names, and any other value leaves the name empty.
        switch (adEventType) {
            case 0:
                reportEventName = StringDecoder.decode("");
                break;
            case 1:
                reportEventName = StringDecoder.decode("");
                break;
            case 3:
                reportEventName = StringDecoder.decode("");
                break;
            case 4:
                reportEventName = StringDecoder.decode("");
                break;
            case 5:
                reportEventName = StringDecoder.decode("");
                break;
            default:
                break;
        }

        // Unmatched types, such as 2, end here and nothing is uploaded.
        if (TextUtils.isEmpty(reportEventName)) {
            return;
        }

        // If the map holds a nested object under this key, it is removed and its entries are
        // copied to the top level.
        JSONObject jsonObject = smap.optJSONObject(StringDecoder.decode(""));
        if (jsonObject != null) {
            smap.remove(StringDecoder.decode(""));
            try {
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Copied keys overwrite top-level keys of the same name.
                    smap.put(key, jsonObject.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ThirdPartyStatisticsHolder.getInstance().execUpload(appContext, reportEventName, smap);
    }
}
