/*
 * Fetches ad configuration from the server and hands it to callers: position strategy configs over
 * protobuf, and preload, high-eCPM pool and product-ID lists as JSON posts through
 * SecurityNetRequest. One application-context singleton owns a PositionConfigNetController that
 * builds each request URL. A position config comes either from the network or, when the reply asks
 * for the pre-fetched strategy, from AdConfigCache. When the request fails, the cached config is
 * used if one exists. Both paths end in dispatchConfig, which copies shared position fields into
 * every ad and bid config item before calling the AdLoadListener.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.net.proto.ProtobufNetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ExtraParamsProvider;

/**
 * ------------------- 广告业务逻辑类 -------------------
 */
public class AdPositionConfigController {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built controller.
     */
    private static volatile AdPositionConfigController instance = null;

    /**
     * Only the application context is kept, so this long-lived singleton holds no reference to an
     * Activity.
     */
    private final Context appContext;

    private final PositionConfigNetController netController;

    static {
        StringDecoder.decode("");
    }

    private AdPositionConfigController(final Context context) {
        this.appContext = context.getApplicationContext();
        this.netController = new PositionConfigNetController(appContext);
    }

    /**
     * Only the first call creates the controller, so only the first call's context matters.
     */
    public static AdPositionConfigController getInstance(final Context context) {

        if (instance == null) {
            synchronized (AdPositionConfigController.class) {
                if (instance == null) {
                    instance = new AdPositionConfigController(context);
                }
            }
        }

        return instance;
    }

    /**
     * Stamps each item with the position-level identity, strategy, crowd, module, type, show
     * limit, eCPM limit and mute values from positionConfigBean, overwriting whatever the item
     * held. The product and position IDs come from the arguments, so the high-eCPM path, which
     * passes null, leaves every item's product ID null. A null list is skipped without error.
     */
    private void applyPositionFields(String adProdId, String adPosId, PositionConfigBean positionConfigBean, ArrayList<PositionConfigBean.PositionConfigItem> adConfigList) {
        if (adConfigList == null) {
            return;
        }
        for (PositionConfigBean.PositionConfigItem adConfig : adConfigList) {
            adConfig.setVAdPosId(positionConfigBean.getVAdPosId());
            adConfig.setVadPosName(positionConfigBean.getVadPosName());
            adConfig.setAdProductID(adProdId);
            adConfig.setAdPositionID(adPosId);
            adConfig.setStgId(positionConfigBean.getStgId());
            adConfig.setStgName(positionConfigBean.getStgName());
            adConfig.setCrowdId(positionConfigBean.getCrowdId());
            adConfig.setModuleId(positionConfigBean.getModuleId());
            adConfig.setModuleName(positionConfigBean.getModuleName());
            adConfig.setCpAdPosId(positionConfigBean.getCpAdPosId());
            adConfig.setAdPosName(positionConfigBean.getAdPosName());
            adConfig.setAdPositionType(positionConfigBean.getAdPositionType());
            adConfig.setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());
            adConfig.setMaxShowCount(positionConfigBean.getShowLimit());
            adConfig.setEcpmLimit(positionConfigBean.getEcpmLimit());
            adConfig.setMuted(positionConfigBean.getMuted());
        }
    }

    /**
     * Outcome is decided in order. With no listener nothing happens. A null bean fails with code
     * -1. An empty bean succeeds only if it still carries a strategy ID and otherwise fails with
     * -1. A non-empty bean has both config lists stamped and is then delivered.
     */
    private void dispatchConfig(final String prodId, final String positionId, final AdLoadListener listener, final PositionConfigBean positionConfigBean) {
        if (listener == null) {
            return;
        }

        if (positionConfigBean == null) {
            listener.onConfigFailed(-1, StringDecoder.decode(""));
            return;
        }
        //有的策略为空
        if (positionConfigBean.isEmpty()) {
            // A strategy ID with no ads is still a valid answer, so it is delivered as loaded and
            // not as a failure.
            if (!TextUtils.isEmpty(positionConfigBean.getStgId())) {
                //空的广告策略出空，给业务使用
                listener.onConfigLoaded(positionConfigBean);
            } else {
                listener.onConfigFailed(-1, StringDecoder.decode(""));
            }
            return;
        }
        // 这里需要设置一些字段到每个返回的广告配置中，方便上层使用
        applyPositionFields(prodId, positionId, positionConfigBean, positionConfigBean.getAdConfig());
        // Bid configs need the same position fields as normal ad configs, so both lists are
        // stamped before the single onConfigLoaded call.
        applyPositionFields(prodId, positionId, positionConfigBean, positionConfigBean.getBidConfigs());

        listener.onConfigLoaded(positionConfigBean);
    }

    /**
     * Posts an empty JSON body. PreLoadResponseListener turns the reply into the callback's
     * result, while any Volley error reaches the callback only as its message text.
     */
    public void requestPreLoad(final ICommonRequestListener<PreLoadBean> callback) {
        Response.Listener<JSONObject> successListener = new PreLoadResponseListener(callback);
        Response.ErrorListener errorListener = volleyError -> {
            // 回调至上层错误信息
            callback.onFail(volleyError.getMessage());
        };
        String url;
        if (AdSdkBootstrap.getSceneAdParams().isSupportGroupPackages()) {
            url = netController.getNewUrl(StringDecoder.decode(""));
        } else {
            url = netController.getNewUrl(StringDecoder.decode(""));
        }
        JSONObject json = new JSONObject();
        // Volley's DefaultRetryPolicy(30000, 3, 1f) allows 3 retries, and with multiplier 1 each
        // retry doubles the timeout: 30 s, then 60, 120 and 240 s. One call can therefore run for
        // minutes before the error listener fires.
        SecurityNetRequest.requestBuilder(AdSdkBootstrap.getApplication())
                .Url(url)
                .Json(json)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1f))
                .build()
                .request();
    }

    /**
     * Requests high-eCPM pool configs and fills each pool item so that its configs look like
     * ordinary position configs to callers.
     */
    @SuppressWarnings("unchecked")
    public void requestHighEcpmConfig(final ICommonRequestListener<HighEcpmPositionConfigBean>
                                              callback) {
        Response.Listener<JSONObject> successListener = ((Response.Listener<JSONObject>) jsonObject -> {
            // The reply is parsed with fastjson. onSuccess is called below even when parsing
            // yields null, so callers must handle a null bean.
            HighEcpmPositionConfigBean highEcpmPositionConfigBean = JSON.parseObject(jsonObject.toString(), HighEcpmPositionConfigBean.class);
            if (highEcpmPositionConfigBean != null) {
                if (highEcpmPositionConfigBean.successItems != null) {
                    for (HighEcpmPositionConfigBean.SuccessPositionConfigItem successPositionConfigItem : highEcpmPositionConfigBean.successItems) {
                        //添加通用字段信息
                        successPositionConfigItem.setCpAdPosId(successPositionConfigItem.getAdPoolId());
                        // Each pool item acts as its own position bean, and its pool ID and name
                        // stand in for the cp ID, the virtual position ID and the position name.
                        // These are set first so that applyPositionFields copies the pool values
                        // into each config.
                        successPositionConfigItem.setVAdPosId(successPositionConfigItem.getAdPoolId());
                        successPositionConfigItem.setAdPosName(successPositionConfigItem.getAdPoolName());
                        applyPositionFields(null, successPositionConfigItem.getAdPoolId(), successPositionConfigItem, successPositionConfigItem.getAdConfig());
                        applyPositionFields(null, successPositionConfigItem.getAdPoolId(), successPositionConfigItem, successPositionConfigItem.getBidConfigs());
                    }
                }
                if (highEcpmPositionConfigBean.errorItems != null) {
                    for (HighEcpmPositionConfigBean.ErrorPositionConfigItem errorPositionConfigItem : highEcpmPositionConfigBean.errorItems) {
                        //添加通用字段信息
                        errorPositionConfigItem.setCpAdPosId(errorPositionConfigItem.getAdPoolId());
                        // Error items are filled exactly like success items, so their configs
                        // carry the same pool-based fields.
                        errorPositionConfigItem.setVAdPosId(errorPositionConfigItem.getAdPoolId());
                        errorPositionConfigItem.setAdPosName(errorPositionConfigItem.getAdPoolName());
                        applyPositionFields(null, errorPositionConfigItem.getAdPoolId(), errorPositionConfigItem, errorPositionConfigItem.getAdConfig());
                        applyPositionFields(null, errorPositionConfigItem.getAdPoolId(), errorPositionConfigItem, errorPositionConfigItem.getBidConfigs());
                    }
                }
            }
            callback.onSuccess(highEcpmPositionConfigBean);
        });
        Response.ErrorListener errorListener = new ErrorMessageRelayListener(callback);

        String url;
        if (AdSdkBootstrap.getSceneAdParams().isSupportGroupPackages()) {
            url = netController.getNewUrl(StringDecoder.decode(""));
        } else {
            url = netController.getNewUrl(StringDecoder.decode(""));
        }
        JSONObject json = new JSONObject();
        // Any exception while building the body or sending is wrapped in a VolleyError and routed
        // through the same error listener as a network failure.
        try {
            // The body's only field is the operation count from ExtraParamsProvider.
            json.put(StringDecoder.decode(""), ExtraParamsProvider.getInstance().getOperationCount());
            SecurityNetRequest.requestBuilder(AdSdkBootstrap.getApplication())
                    .Url(url)
                    .Json(json)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000, 3, 1f))
                    .build()
                    .request();
        } catch (Exception ex) {
            errorListener.onErrorResponse(new VolleyError(ex));
        }
    }

    /**
     * Posts an empty JSON body. ProdIdListResponseListener parses the reply, and
     * NullFailErrorListener handles network errors.
     */
    public void requestProdIdList(final ICommonRequestListener<List<AdProdID2PosAdIDBean>>
                                          callback) {
        Response.Listener<JSONObject> successListener = new ProdIdListResponseListener(callback);
        Response.ErrorListener errorListener = new NullFailErrorListener(callback);

        String url;
        if (AdSdkBootstrap.getSceneAdParams().isSupportGroupPackages()) {
            url = netController.getNewUrl(StringDecoder.decode(""));
        } else {
            url = netController.getNewUrl(StringDecoder.decode(""));
        }
        JSONObject json = new JSONObject();
        SecurityNetRequest.requestBuilder(AdSdkBootstrap.getApplication())
                .Url(url)
                .Json(json)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1f))
                .build()
                .request();
    }

    /**
     * Sends a protobuf AdConfigRequest for one position. The result, or the cached config for that
     * position when the request fails, is passed to the listener through dispatchConfig.
     */
    public void requestPositionConfig(final String prodId,
                                      final String positionId,
                                      final AdLoadListener listener) {

        // A non-null network bean is first marked as not coming from the cache. If it sets
        // usePreStg, the cached config for this position replaces it when one exists. For example,
        // with usePreStg true and nothing cached, the network bean is used; with a cached entry,
        // the cached bean is dispatched without its cache flag being changed.
        Response.Listener<PositionConfigBean> successListener = bean -> {
            // 这里需要把缓存数据和网络数据进行整合

            // 网络数据
            PositionConfigBean netConfig = bean;
            if (bean != null) {
                // 不走缓存
                netConfig.setLocalCacheConfig(false);
            }
            PositionConfigBean localCacheConfig = null;
            if (bean != null) {
                localCacheConfig = netConfig;
                // 不使用预拉取策略时，使用网络数据，并且不从本地缓存获取
                if (bean.isUsePreStg()) {
                    // 使用预拉取策略
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    localCacheConfig = AdConfigCache.loadPositionConfig(positionId);
                    if (localCacheConfig != null && AdSdkBootstrap.isDebugMode()) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        JSON.toJSONString(localCacheConfig);
                    }
                }
            }
            // Results from this success path reach the caller through CachingPositionListener,
            // which is built from this controller, the caller's listener and the position ID. The
            // error path below passes the caller's listener directly.
            AdPositionConfigController.this.dispatchConfig(prodId, positionId,
                    new CachingPositionListener(AdPositionConfigController.this, listener, positionId), localCacheConfig != null ? localCacheConfig : netConfig);
        };

        // Even after a network failure, a cached config for the position ends in onConfigLoaded
        // with localCacheConfig set to true. The listener is told of a failure only when there is
        // no cache.
        Response.ErrorListener errorListener = volleyError -> {
            // 当网络不能用的时候，使用本地缓存的配置
            PositionConfigBean positionConfigBean = AdConfigCache.loadPositionConfig(positionId);
            if (positionConfigBean != null) {
                positionConfigBean.setLocalCacheConfig(true);
                dispatchConfig(prodId, positionId, listener, positionConfigBean);
            } else {
                // 其他错误则直接回调错误信息
                int errorCode = -1;
                String tmpMsg = volleyError.getMessage();
                StringBuilder stacksb = new StringBuilder();
                if (volleyError instanceof QuavafenServerError) {
                    QuavafenServerError serverError = (QuavafenServerError) volleyError;
                    stacksb.append(StringDecoder.decode(""));
                    stacksb.append(tmpMsg);
                    tmpMsg = stacksb.toString();
                    errorCode = serverError.getErrorCode();
                } else if (volleyError instanceof ParseError) {
                    StringBuilder tsb = new StringBuilder();
                    StackTraceElement[] stacks = volleyError.getStackTrace();
                    for (StackTraceElement stack : stacks) {
                        tsb.append(StringDecoder.decode(""));
                        tsb.append(stack.toString());
                    }
                    stacksb.append(tmpMsg);
                    stacksb.append(tsb.toString());
                    tmpMsg = stacksb.toString();
                }
                // A null listener drops the failure silently, matching dispatchConfig's early
                // return.
                if (null != listener) {
                    listener.onConfigFailed(errorCode, tmpMsg);
                }
            }
        };

        String url;

        if (AdSdkBootstrap.getSceneAdParams().isSupportGroupPackages()) {
            url = netController.getNewUrl(StringDecoder.decode(""));
        } else {
            url = netController.getNewUrl(StringDecoder.decode(""));
        }
        // The request carries the position ID and the current operation count, narrowed to int by
        // the cast.
        AdConfigProto.AdConfigRequest.Builder requestBuilder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(positionId)
                .setOperationCount((int) ExtraParamsProvider.getInstance().getOperationCount());
        // 上次使用的策略id
        String stgId = AdConfigCache.getStgId(positionId);
        // The previous strategy ID is set only when the cache has one, because protobuf builder
        // setters reject null.
        if (stgId != null) {
            requestBuilder.setPreStgId(stgId);
        }

        // 版本号不低于220时声明支持竞价
        AdVersionRegistry.AdVersionInfo adVersion = AdVersionRegistry.loadVersionInfo(StringDecoder.decode(""));
        // If no version info is registered, the bid flag stays unset, just as it does for codes
        // below 220 (219 stays unset, 220 sets it).
        if (adVersion != null && adVersion.code >= 220) {
            requestBuilder.setBidSupport(true);
        }

        ((ProtobufNetRequest) ProtobufNetRequest.requestBuilder(AdSdkBootstrap.getApplication(),
                        AdConfigProto.AdConfigResp.getDefaultInstance())
                .RequestProtobuf(requestBuilder.build())
                .Url(url)
                .Method(Request.Method.POST)
                .Success(new AdConfigResponseListener(successListener))
                .Fail(errorListener)
                .build())
                .request();
    }
}
