/*
 * Builds analytics events, mostly as small JSON objects, and routes them. Several report methods
 * pass their object to dispatchEvent, which uploads it on a background thread through
 * EventUploader or, while the scene-ad service reports Android ID as disabled, queues it until
 * flushPendingEvents replays it. Ad reports go straight to AdEventReporter, device info goes to
 * JsonEventReporter, and reportUroiAdEvent builds and sends a UroiEvent. A one-shot static extra
 * set by setPendingExtra is attached to the next reportAndUpload call and then cleared.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdEventReporter;
import unnamed.DeviceInfo;
import unnamed.JsonEventReporter;
import unnamed.UroiEvent;
import unnamed.UroiLock;

public class StatisticsManager {


    private static StatisticsManager instance;
    private EventUploader uploader;
    /**
     * Created on the first deferred event and emptied, not nulled, by flushPendingEvents.
     */
    private List<PendingEvent> pendingEvents;
    private Context context;


    /**
     * Volatile so a value set on one thread is seen by reportAndUpload on another.
     */
    private static volatile String pendingExtra;

    private StatisticsManager(Context context){
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to an Activity.
        this.context = context.getApplicationContext();
        uploader = new EventUploader(this.context);
    }

    /**
     * Double-checked creation: the context is used only on the first call, and later calls return
     * the existing instance whatever context they pass.
     */
    public static StatisticsManager getInstance(Context context){
        if(instance == null){
            synchronized (StatisticsManager.class){
                if(instance == null){
                    instance = new StatisticsManager(context);
                }
            }
        }
        return instance;
    }


    /**
     * 保存下一次需要上传的额外字段
     */
    public static void setPendingExtra(String extra){
        pendingExtra = extra;
    }

    /**
     * A JSONException is only logged, and the event is then not dispatched.
     */
    public void reportEvent(String eventName) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(""), eventName);
            dispatchEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 激活打点的Activity名称
     * @param page 位置
     * @param activity Activity名称
     */
    public void reportActivityEvent(String page, String activity) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), page);
            obj.put(StringDecoder.decode(""), activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Dispatched even if a put above failed, carrying whichever fields were added. Because the
        // activity is added to the whitelist before it is checked, checkActivity finds any
        // non-empty name, and only a null or empty name takes its unrecorded branch.
        dispatchEvent(StringDecoder.decode(""), obj);
        ActivityWhitelist.getInstance().addActivity(activity);
        //检查当前激活的Activity是否配置在activity_show有误配
        ActivityWhitelist.getInstance().checkActivity(activity);
    }

    /**
     * 使用键值对进行打点
     */
    public void reportKeyValue(String key, String value) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), key);
            obj.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(StringDecoder.decode(""), obj);
    }

    public void reportEmptyEvent() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Goes to the scene-ad service's trackEvent directly instead of dispatchEvent, so this
        // event is never queued while Android ID is disabled.
        ModuleService.getService(IModuleSceneAdService.class).trackEvent(StringDecoder.decode(""), obj);
    }

    public void reportEventWithFields(String jsonExtra, String logesStr, String unionId) {
        // A null or empty logesStr drops the whole event; unionId and jsonExtra are optional and
        // are added only when non-empty.
        if (TextUtils.isEmpty(logesStr)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(""), logesStr);
            if (!TextUtils.isEmpty(unionId)) {
                obj.put(StringDecoder.decode(""), unionId);
            }
            if (!TextUtils.isEmpty(jsonExtra)) {
                obj.put(StringDecoder.decode(""), jsonExtra);
            }
            dispatchEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void dispatchEvent(String eventName, JSONObject eventValue){
        // Checked on every call. The payload is stored or captured by reference, not copied, so
        // later changes the caller makes to it are seen when it is uploaded.
        if(ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId()){
            if(pendingEvents == null){
                pendingEvents = new ArrayList<>();
            }
            pendingEvents.add(new PendingEvent(eventName, eventValue));
        }else{
            CommonCachedExecutors.runInThread(() -> uploader.uploadEvent(eventName, eventValue));
        }
    }


    /**
     * Pass-through to AdEventReporter.reportAdLoad; reportSceneAdExtra takes the same arguments
     * but calls reportAdShow.
     */
    public void reportSceneAd(SceneAdRequest adRequest, String type, String providerType,
                              int showTime, @Nullable Map<String, Object> appExtra, Map<String, Object> adExtra) {
        AdEventReporter.getInstance(context).reportAdLoad(adRequest, type, providerType, showTime, appExtra, adExtra);
    }


    public void reportAdAction(int adType, String providerType,
                               String positionId, String positionName, String from) {
        AdEventReporter.getInstance(context).onAppEvent(adType, providerType, positionId, positionName, from);
    }

    /**
     * Sends through JsonEventReporter on the calling thread, bypassing the Android ID queue.
     */
    public void reportDeviceInfo(){
        JsonEventReporter.getInstance(context).report(DeviceInfo.EVENT, new DeviceInfo().build());
    }


    /**
     * 上报uroi广告事件
     */
    public void reportUroiAdEvent(String passThrough, @NonNull String positionId, @NonNull UROIAdEnum.Operate operate,
                                  @NonNull String adNetwork, @Nullable Double tecentGdtPrice, @Nullable String md5Extra)  {
        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        // Returns without sending anything when the UROI SDK has not been initialised.
        if(!sceneAdService.hasCsjUroiSdkInit()){
            return;
        }

        UroiEvent.Builder builder = new UroiEvent.Builder();
        builder.setAdId(positionId);
        builder.setOperate(operate);
        // Matches the network name by exact, case-sensitive equals; any name that matches none of
        // the three falls through to other.
        if(StringDecoder.decode("").equals(adNetwork)){
            builder.setAdn(UROIAdEnum.ADN.bytedance_pangle);
        }else if(StringDecoder.decode("").equals(adNetwork)){
            builder.setAdn(UROIAdEnum.ADN.gdt);
        }else if(StringDecoder.decode("").equals(adNetwork)){
            builder.setAdn(UROIAdEnum.ADN.baidu);
        }else{
            builder.setAdn(UROIAdEnum.ADN.other);
        }
        // True only for ad_show; ad_click still gets a union type below but not the show flag.
        builder.setIsShow(operate == UROIAdEnum.Operate.ad_show);
        builder.setRequestId(passThrough);
        builder.setSdkVersion(String.valueOf(sceneAdService.getSDKVersionCode()));
        // The extra is sent as its MD5 hash and is left out when null or empty.
        if(!TextUtils.isEmpty(md5Extra)){
            builder.setMd5Extra(Md5Utils.MD5Encode(md5Extra));
        }
        // Price data is attached only for click and show. The null test comes first, so unboxing
        // for the zero comparison cannot throw; a null or zero price marks the price unknown,
        // otherwise it is sent as its decimal string, e.g. 12.5 becomes "12.5".
        if (operate == UROIAdEnum.Operate.ad_click || operate == UROIAdEnum.Operate.ad_show){
            if (tecentGdtPrice == null || tecentGdtPrice == 0){
                builder.setUnionType(UROIAdEnum.UnionType.unknown_price);
            }else {
                builder.setUnionType(UROIAdEnum.UnionType.waterfall_target);
                builder.setPrice(String.valueOf(tecentGdtPrice));
            }
        }

        builder.send();
        // 等待UroiLock上的锁释放
        synchronized (UroiLock.class) {}

    }


    public void reportAdStatus(String status, String adType,
                               String providerType, int positionId, @Nullable Map<String, Object> adExtra) {
        AdEventReporter.getInstance(context).reportAdEvent(status, adType, providerType, positionId, adExtra);
    }

    public void reportSceneAdExtra(SceneAdRequest adRequest, String type, String providerType,
                                   int showTime, @Nullable Map<String, Object> appExtra, Map<String, Object> adExtra) {
        AdEventReporter.getInstance(context).reportAdShow(adRequest, type, providerType, showTime, appExtra, adExtra);
    }

    public void reportAndUpload(String eventName) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(""), eventName);
            // Used once: after it is added it is cleared, so the next call sends no extra unless
            // setPendingExtra runs again; an empty string is ignored and left in place.
            if(!TextUtils.isEmpty(pendingExtra)){
                obj.put(StringDecoder.decode(""), pendingExtra);
                pendingExtra = null;
            }
            dispatchEvent(StringDecoder.decode(""), obj);
            // The same object goes to dispatchEvent and to the third-party holder, but this upload
            // runs even while Android ID is disabled and the dispatch is queued.
            ThirdPartyStatisticsHolder.getInstance().execUpload(context, StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void reportMap(String key, Map<?,?> map) {
        try{
            // The key becomes the event name, not a field. Any exception from building the object
            // or dispatching it is only logged, and the event is dropped.
            JSONObject obj = new JSONObject(map);
            dispatchEvent(key, obj);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 重新分发缓存的打点信息并刷新上报器
     * @param releaseOnly 为true时不做任何处理
     */
    public void flushPendingEvents(boolean releaseOnly){
        // Replays queued events in insertion order through dispatchEvent, which checks the Android
        // ID switch again for each one, then empties the queue and calls flush on
        // JsonEventReporter.
        if(!releaseOnly){
            if(pendingEvents != null){
                for (PendingEvent event:pendingEvents) {
                    dispatchEvent(event.eventName, event.payload);
                }
                pendingEvents.clear();
            }
            JsonEventReporter.getInstance(context).flush();
        }
    }


    /**
     * One deferred event; as a non-static inner class, each instance also keeps a reference to the
     * manager.
     */
    private class PendingEvent{
        String eventName;
        JSONObject payload;

        public PendingEvent(String eventName, JSONObject payload) {
            this.eventName = eventName;
            this.payload = payload;
        }
    }

}
