/*
 * Builds ad loaders and ad sources for a platform by turning a name into fully qualified class
 * names and creating those classes by reflection through their no-argument constructors.
 * createLoader takes the source type from the given AdSource and derives a generator class name
 * from it. It creates that class as an IAdComponentLoaderGenerator and hands all of its arguments
 * to it unchanged. tryCreateAdSource follows the same naming path to create an AdSource directly.
 * Failure to find, construct or cast a class gives null rather than an exception, so callers must
 * handle null results.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.AdErrorFormatter;

/**
 * 广告组件的工厂方法相关的类
 */
public class AdComponentLoaderFactory {

    /**
     * 通过传递的参数，自动选择符合要求的广告加载器
     */
    static AdLoader createLoader(Context context,
                                 AdSource adSource,
                                 PositionConfigBean.PositionConfigItem item,
                                 IAdListener adListener,
                                 AdWorkerParams workerParams,
                                 String adPlatform) {
        // A null source becomes an empty type name instead of failing here. The name must not be
        // null, because getCommonComponentPackage calls toLowerCase on it.
        String adSourceName = adSource != null ? adSource.getSourceType() : "";
        // The source type is used as the platform name when the generator's class name is built.
        String targetTypeName = getTargetTypeNameBySourceType(adSourceName);
        AdErrorFormatter.log("", "", "");
        // Gives null when the class is missing, cannot be constructed, or is not an
        // IAdComponentLoaderGenerator, since the ClassCastException is caught as well.
        IAdComponentLoaderGenerator generateInter = reflectGenerateInterface(targetTypeName);
        if (generateInter != null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            generateInter.getClass().getSimpleName();
            // The generator's result is returned as is, so a non-null generator can still yield a
            // null loader.
            AdLoader loader = generateInter.createLoader(context, adSource, item, adListener, workerParams, adPlatform);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return loader;
        }
        for (int i = 0; i < 10; i++) {}
        // No generator could be created for this source type, so the caller gets no loader.
        return null;
    }

    /**
     * 获取每个组件的公共包路径
     */
    private static String getCommonComponentPackage(String adPlatform) {
        // The platform is lowercased only in the package part, so "Foo" and "foo" resolve to the
        // same package. A null platform throws NullPointerException here, outside any try block.
        String packageName = StringDecoder.decode("")
                + adPlatform.toLowerCase()
                + StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return packageName;
    }

    /**
     * 获取广告源的类的全路径
     */
    private static String getTargetAdSourceFullName(String adPlatform) {
        // The class-name part keeps the platform's original case. For "Foo", the package segment
        // is "foo" but the class name contains "Foo", so the caller's casing must match the real
        // class name.
        String fullName = getCommonComponentPackage(adPlatform)
                + StringDecoder.decode("")
                + adPlatform
                + StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return fullName;
    }

    /**
     * 获取广告加载器的全路径
     */
    private static String getTargetTypeNameBySourceType(String adPlatform) {
        // Same shape as getTargetAdSourceFullName but with different fixed fragments, so a
        // platform's AdSource class and its loader generator class sit in the same package.
        String fullName = getCommonComponentPackage(adPlatform)
                + StringDecoder.decode("")
                + adPlatform
                + StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return fullName;
    }

    /**
     * 通过反射机制，强制生成对应的{@link AdSource}
     */

    private static AdSource reflectAdSource(String className) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        AdSource adSource;
        try {
            // Any Exception gives null: a missing class, no accessible no-argument constructor, an
            // exception thrown by the constructor, or a failed cast. Errors such as
            // NoClassDefFoundError are not caught and still propagate.
            adSource = (AdSource) Class.forName(className).newInstance();
        } catch (Exception e) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adSource;
    }

    /**
     * 通过反射机制，强制生成对应的{@link IAdComponentLoaderGenerator}
     */

    private static IAdComponentLoaderGenerator reflectGenerateInterface(String className) {
        try {
            // A new instance is created on every call; nothing is cached between lookups.
            IAdComponentLoaderGenerator loaderGenerator = (IAdComponentLoaderGenerator) Class.forName(className).newInstance();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return loaderGenerator;
        } catch (Exception e) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        return null;
    }

    /**
     * Public entry point: resolves the platform's AdSource class and returns a fresh instance, or
     * null if it cannot be created.
     */
    public static AdSource tryCreateAdSource(String adPlatform) {
        String targetAdSourceClassName = getTargetAdSourceFullName(adPlatform);
        AdSource adSource = reflectAdSource(targetAdSourceClassName);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adSource;
    }
}
