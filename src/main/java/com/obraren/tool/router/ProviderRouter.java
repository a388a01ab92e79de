/*
 * Hands out the app's shared service objects from one lazily created singleton. Path-keyed lookups
 * go through getProvider, which asks ARouter for each route once and keeps the outcome in a map.
 * The two service getters resolve by interface type and skip that cache. Several getters swap a
 * missed lookup for a no-op object. The product, analytics, bucket and WeChat objects are built
 * along with the router, and the ad-flag one on first request.
 */
package com.obraren.tool.router;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.callshow.StringDecoder;

import java.util.HashMap;

import unnamed.AdConfigProvider;
import unnamed.ContextInitializer;
import unnamed.ExtensionProvider;
import unnamed.FeatureProvider;
import unnamed.InitProvider;
import unnamed.ListenerProvider;
import unnamed.ProviderListener;
import unnamed.ToolLaunchService;
import unnamed.ToolService;

/**
 * 通过ARouter按路径获取IProvider，并按路径缓存结果
 */
public class ProviderRouter {

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed router.
     */
    private static volatile ProviderRouter instance;

    /**
     * Keyed by route path; it also holds null for a path whose navigation returned null, so that
     * path is never asked again.
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();

    /**
     * Double-checked locking: only the first calls take the class lock, and the inner check stops
     * two racing threads from each building a router.
     */
    public static ProviderRouter getInstance() {
        if (instance == null) {
            synchronized (ProviderRouter.class) {
                if (instance == null) {
                    instance = new ProviderRouter();
                }
            }
        }

        return instance;
    }

    @Nullable
    public ContextInitializer getContextInitializer() {
        ContextInitializer provider = getProvider(StringDecoder.decode(""));
        // On a miss this falls back to an empty implementation, so callers always get a non-null
        // object; the fallback is not cached, and a new one is made on each call.
        if (provider == null) {
            provider = new ContextInitializer() {
                @Override
                public void init(Context context) {

                }

                @Override
                public void initialize(Context context) {

                }
            };
        }
        return provider;
    }

    @Nullable
    public FeatureProvider getFeatureProvider() {
        return getProvider(StringDecoder.decode(""));
    }

    @Nullable
    public ToolService getToolService() {
        // its route's path is hidden (""): the service is found by its interface instead
        return ARouter.getInstance().navigation(ToolService.class);
    }

    @Nullable
    public ListenerProvider getListenerProvider() {
        ListenerProvider provider = getProvider(StringDecoder.decode(""));
        // Same fallback as for the context initializer: a no-op listener provider, new on each
        // call, whose registerListener drops the listener it is given.
        if (provider == null) {
            provider = new ListenerProvider() {
                @Override
                public void init(Context context) {

                }

                @Override
                public void clearListener() {

                }

                @Override
                public void registerListener(Context context, ProviderListener listener) {

                }
            };
        }
        return provider;
    }

    @Nullable
    public InitProvider getInitProvider() {
        return getProvider(StringDecoder.decode(""));
    }

    @Nullable
    public ToolLaunchService getToolLaunchService() {
        // its route's path is hidden (""): the service is found by its interface instead
        try {
            // Any exception from the lookup becomes null here, unlike getToolService, which lets
            // it propagate.
            return ARouter.getInstance().navigation(ToolLaunchService.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public ExtensionProvider getExtensionProvider() {
        return getProvider(StringDecoder.decode(""));
    }

    public <T extends IProvider> T getProvider(String target) {
        // An empty or null path is neither looked up nor cached.
        if (TextUtils.isEmpty(target)) {
            return null;
        }
        if (providerCache.containsKey(target)) {
            // The cast is unchecked, so a provider of the wrong type fails with ClassCastException
            // at the caller's assignment, not here.
            return (T) providerCache.get(target);
        } else {
            IProvider provider = null;
            // The result is cached only after navigation returns without throwing; a failed lookup
            // is logged and retried on the next call.
            try {
                provider = (IProvider) ARouter.getInstance().build(target).navigation();
                providerCache.put(target, provider);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return (T) provider;
        }
    }

    @Nullable
    public AdConfigProvider getAdConfigProvider() {
        return getProvider(StringDecoder.decode(""));
    }

    /**
     * Created together with the router, so each getter below returns the same instance for as long
     * as the singleton lives.
     */
    private final ProductProvider productProvider = new ProductProvider();
    private final AnalyticsProvider analyticsProvider = new AnalyticsProvider();
    private final BucketProvider bucketProvider = new BucketProvider();
    private final WechatConfig wechatConfig = new WechatConfig();
    private AdFlagProvider adFlagProvider;

    public ProductProvider getProductProvider() {
        return productProvider;
    }

    public AnalyticsProvider getAnalyticsProvider() {
        return analyticsProvider;
    }

    /**
     * Synchronized so that concurrent first calls share one lazily built instance.
     */
    public synchronized AdFlagProvider getProviderAd() {
        if (adFlagProvider == null) {
            adFlagProvider = new AdFlagProvider();
        }
        return adFlagProvider;
    }

    public BucketProvider getBucketProvider() {
        return bucketProvider;
    }

    @Nullable
    public ToolLaunchService getStatusService() {
        // Same lookup and null-on-error behaviour as getToolLaunchService.
        return getToolLaunchService();
    }

    @Nullable
    public WechatConfig getWechatConfig() {
        return wechatConfig;
    }
}
