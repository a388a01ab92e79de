package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.xm.ark.sensorsdata.SensorsDataTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条 UROI 广告事件（广告位、操作、联盟、价格），发送时交给 SDK 内部打点上报
 */
public class UroiEvent {

    public static final String EVENT = "uroi_ad_event";

    private final JSONObject properties;

    private UroiEvent(JSONObject properties) {
        this.properties = properties;
    }

    public static class Builder {

        private final JSONObject properties = new JSONObject();

        private Builder put(String key, Object value) {
            try {
                properties.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public Builder setAdId(String adId) {
            return put("adId", adId);
        }

        public Builder setOperate(UROIAdEnum.Operate operate) {
            return put("operate", operate == null ? null : operate.name());
        }

        public Builder setAdn(UROIAdEnum.ADN adn) {
            return put("adn", adn == null ? null : adn.name());
        }

        public Builder setIsShow(boolean isShow) {
            return put("isShow", isShow);
        }

        public Builder setRequestId(String requestId) {
            return put("requestId", requestId);
        }

        public Builder setSdkVersion(String sdkVersion) {
            return put("sdkVersion", sdkVersion);
        }

        public Builder setMd5Extra(String md5Extra) {
            return put("md5Extra", md5Extra);
        }

        public Builder setUnionType(UROIAdEnum.UnionType unionType) {
            return put("unionType", unionType == null ? null : unionType.name());
        }

        public Builder setPrice(String price) {
            return put("price", price);
        }

        public UroiEvent build() {
            return new UroiEvent(properties);
        }

        public UroiEvent send() {
            UroiEvent event = build();
            synchronized (UroiLock.class) {
                SensorsDataTracker.getInstance().track(EVENT, event.properties);
            }
            return event;
        }
    }
}
