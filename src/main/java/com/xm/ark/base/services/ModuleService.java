/*
 * Keeps a registry that maps each service interface to an implementation class name, built once in
 * the static initializer. init(Application) walks that registry, creates each implementation by
 * reflection, calls its init with the application and caches it under the interface name.
 * getService then reads that cache, so init must run first. When an implementation cannot be
 * created, a nested class inside the interface that implements it is used instead; if there is
 * none, an IllegalStateException stops init.
 */
package com.xm.ark.base.services;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SceneAdModuleService;
import com.xm.ark.coin.UserService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.support.commonsdk.wxapi.WeChatService;
import com.xm.ark.support.commonsdk.aliapi.AliLoginService;
import com.xm.ark.support.functions.innerbuy.InnerBuyService;
import com.xm.ark.support.SupportService;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.AdErrorFormatter;

public class ModuleService {

    /**
     * Keys are interface canonical names and values are fully qualified class names for
     * Class.forName; as a HashMap it gives init no fixed order of creation.
     */
    private static final Map<String, String> sServiceNameMap = new HashMap<>();
    /**
     * Filled only by init and keyed the same way as sServiceNameMap.
     */
    private static final Map<String, IModuleService> sModuleServiceMap;

    static {
        // 新增服务就在这里注册
        sServiceNameMap.put(Objects.requireNonNull(IModuleSceneAdService.class.getCanonicalName()),
                SceneAdModuleService.class.getName());
        // This value comes from StringDecoder.decrypt rather than a class literal; if it does not
        // name a loadable IModuleService, init takes the nested-default fallback for this
        // interface.
        sServiceNameMap.put(Objects.requireNonNull(ISdkConfigService.class.getCanonicalName()),
                StringDecoder.decrypt(""));
        sServiceNameMap.put(Objects.requireNonNull(IUserService.class.getCanonicalName()),
                UserService.class.getName());
        sServiceNameMap.put(Objects.requireNonNull(ISupportService.class.getCanonicalName()),
                SupportService.class.getName());
        sServiceNameMap.put(Objects.requireNonNull(ITuiaAdService.class.getCanonicalName()),
                StringDecoder.decrypt(""));
        sServiceNameMap.put(Objects.requireNonNull(IWeChatService.class.getCanonicalName()),
                WeChatService.class.getName());
        sServiceNameMap.put(Objects.requireNonNull(IAliLoginService.class.getCanonicalName()),
                AliLoginService.class.getName());
        sServiceNameMap.put(Objects.requireNonNull(IInnerBuyService.class.getCanonicalName()),
                InnerBuyService.class.getName());
        // Assigned only after every name entry is registered, so the cache starts empty and init
        // can use emptiness to detect a first run.
        sModuleServiceMap = new HashMap<>();
    }

    /**
     * 获取具体服务,未初始化时返回null
     */
    @NonNull
    public static <T extends IModuleService> T getService(Class<T> tClass) {
        // The lookup key is the requested interface's canonical name, the same form used at
        // registration; the cast below is unchecked, so a mismatch shows up as a
        // ClassCastException in the caller.
        IModuleService service = sModuleServiceMap.get(tClass.getCanonicalName());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return (T) service;
    }

    public static void init(Application application) {
        // A non-empty cache means a previous call already ran, so later calls do nothing.
        if (!sModuleServiceMap.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> entry : sServiceNameMap.entrySet()) {
            String type = entry.getKey();
            String serviceName = entry.getValue();
            IModuleService service;
            try {
                // Needs an accessible no-argument constructor; any failure, including an unknown
                // class or a class that is not an IModuleService, falls to the catch.
                service = (IModuleService) Class.forName(serviceName).newInstance();
            } catch (Exception e) {
                StringDecoder.decrypt("");
                StringDecoder.decrypt("");
                // Either returns a service or throws; a throw leaves the entries cached so far in
                // place, and the early return above then skips any later init.
                service = tryGenerateDefaultImplement(type);
            }
            // The service is initialised before it is cached, so one whose init throws never
            // becomes visible to getService.
            service.init(application);
            sModuleServiceMap.put(type, service);
        }
    }

    /**
     * 特殊处理.如果存在某个服务模块没有实现service的implement,就按接口名拼出默认实现的类名并创建它
     */
    @NonNull
    private static IModuleService tryGenerateDefaultImplement(String type) {
        // Used only to build the failure message below.
        String implClassName = AdErrorFormatter.newBuilder(type).append(StringDecoder.decrypt("")).toString();
        IModuleService defaultService;
        try {
            // Class.forName resolves the interface from its canonical name, which matches the
            // binary name only for top-level interfaces.
            defaultService = (IModuleService) findDefaultImplement(Class.forName(type)).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            // The message combines the built class name, the interface name and the cause's
            // message, after the stack trace is printed.
            IllegalStateException exception = new IllegalStateException(StringDecoder.decrypt("")
                    + implClassName + StringDecoder.decrypt("") + type +
                    StringDecoder.decrypt(
                            "") + e.getMessage());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw exception;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return defaultService;
    }

    /**
     * 接口里声明的默认实现（实现该接口的嵌套类）
     */
    private static Class<?> findDefaultImplement(Class<?> type) throws ClassNotFoundException {
        // The first member class assignable to the interface wins; getDeclaredClasses gives no
        // guaranteed order when several qualify.
        for (Class<?> nested : type.getDeclaredClasses()) {
            if (type.isAssignableFrom(nested)) {
                return nested;
            }
        }
        // Turned into an IllegalStateException by tryGenerateDefaultImplement.
        throw new ClassNotFoundException(type.getName());
    }
}
