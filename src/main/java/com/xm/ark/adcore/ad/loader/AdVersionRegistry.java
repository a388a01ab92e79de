/*
 * Maps ad platform keys to AdVersion values and reports version info for them in two ways.
 * loadVersionInfo looks up the key's build-config class name, reads two static fields from that
 * class by reflection into an AdVersionInfo, and caches the result per key in infoCache.
 * getVersionInfo instead copies the target code and name declared on the AdVersion itself and
 * never returns null. Both maps are static, and adVersionMap is filled once when the class is
 * initialised.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class AdVersionRegistry {

	/**
	 * Names of the static fields that loadVersionInfo reads from each build-config class; the
	 * first must hold an Integer and the second a String.
	 */
	public static final String codeFieldName = StringDecoder.decode("");
	public static final String nameFieldName = StringDecoder.decode("");

	public static final Map<String, AdVersion> adVersionMap = new HashMap<>();
	/**
	 * Filled only by loadVersionInfo after a reflection attempt, whether it worked or not. Keys
	 * with no AdVersion or an empty build-config name are never cached.
	 */
	public static final Map<String, AdVersionInfo> infoCache = new HashMap<>();

	static {
		adVersionMap.put(StringDecoder.decode(""), AdVersion.CSJ);
		adVersionMap.put(StringDecoder.decode(""), AdVersion.GDT);
		adVersionMap.put(StringDecoder.decode(""), AdVersion.KuaiShou);
		adVersionMap.put(StringDecoder.decode(""), AdVersion.MOBVISTA);
		adVersionMap.put(StringDecoder.decode(""), AdVersion.AdTalk);
		adVersionMap.put(StringDecoder.decode(""), AdVersion.BAIDU);
		adVersionMap.put(StringDecoder.decode(""), AdVersion.HongYi);
		adVersionMap.put(StringDecoder.decode(""), AdVersion.OneWay);
		adVersionMap.put(StringDecoder.decode(""), AdVersion.Plb);
		adVersionMap.put(StringDecoder.decode(""), AdVersion.Sigmob);
		adVersionMap.put(StringDecoder.decode(""), AdVersion.TongWan);
		adVersionMap.put(StringDecoder.decode(""), AdVersion.Tuia);
		adVersionMap.put(StringDecoder.decode(""), AdVersion.TuiaFox);
		adVersionMap.put(StringDecoder.decode(""), AdVersion.Vloveplay);
		adVersionMap.put(StringDecoder.decode(""), AdVersion.WangMai);
		adVersionMap.put(StringDecoder.decode(""), AdVersion.YiXuan);
		adVersionMap.put(StringDecoder.decode(""), AdVersion.MUSTANG);
		adVersionMap.put(StringDecoder.decode(""), AdVersion.CSJMediation);
		adVersionMap.put(StringDecoder.decode(""), AdVersion.TopOn);
		adVersionMap.put(StringDecoder.decode(""), AdVersion.Bingomobi);
		adVersionMap.put(StringDecoder.decode(""), AdVersion.Inmobi);
		adVersionMap.put(StringDecoder.decode(""), AdVersion.MobTech);
		adVersionMap.put(StringDecoder.decode(""), AdVersion.Qiooh);
		adVersionMap.put(StringDecoder.decode(""), AdVersion.OPPO);
		adVersionMap.put(StringDecoder.decode(""), AdVersion.VIVO);
	}

	public static AdVersionInfo loadVersionInfo(String name) {
		AdVersion version = adVersionMap.get(name);
		if (version == null) {
			if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}
			return null;
		}
		// A cached entry is returned as is. After one failed reflection, later calls for the same
		// key get an AdVersionInfo with code Integer.MAX_VALUE and a null name instead of null.
		if (infoCache.containsKey(name)) {
			if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}
			return infoCache.get(name);
		}
		String buildConfigName = version.getBuildConfigName();
		if (TextUtils.isEmpty(buildConfigName)) {
			for (int i = 0; i < 10; i++) {
			}
			return null;
		}
		final AdVersionInfo info = new AdVersionInfo();
		try {
			// Class.forName throws when the named class is not present, and getDeclaredField
			// throws when a field is missing; both cases land in the catch block.
			final Class<?> clazz = Class.forName(buildConfigName);
			final Field codeField = clazz.getDeclaredField(codeFieldName);
			final Field nameField = clazz.getDeclaredField(nameFieldName);
			codeField.setAccessible(true);
			nameField.setAccessible(true);
			// get(null) works only for static fields. The (int) cast unboxes an Integer and throws
			// ClassCastException for any other type, which is also caught.
			final Object codeProbablyInt = codeField.get(null);
			final Object nameProbablyString = nameField.get(null);
			info.code = (int) codeProbablyInt;
			info.name = (String) nameProbablyString;
		} catch (Exception e) {
			info.code = Integer.MAX_VALUE;
			StringDecoder.decode("");
			StringDecoder.decode("");
			StringDecoder.decode("");
			e.getMessage();
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			// the failed lookup is cached, but this call reports no info
			return null;
		} finally {
			// Runs on both paths, so the same AdVersionInfo object is cached whether the try
			// filled it or the catch returned null.
			infoCache.put(name, info);
		}
		for (int i = 0; i < 10; i++) {
		}
		return info;
	}

	/**
	 * 根据adType区分不同广告平台
	 */
	@NonNull
	public static AdVersionInfo getVersionInfo(String adType) {
		// An unknown key returns this fresh object with default values, code 0 and a null name,
		// rather than null.
		final AdVersionInfo adVersionInfo = new AdVersionInfo();
		AdVersion adVersion = adVersionMap.get(adType);
		if (adVersion == null) {
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return adVersionInfo;
		}
		adVersionInfo.code = adVersion.getTargetCode();
		adVersionInfo.name = adVersion.getTargetName();

		for (int i = 0; i < 10; i++) {
		}
		return adVersionInfo;
	}


	public static final class AdVersionInfo {

		public int code;
		public String name;

		public int getCode() {
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return code;
		}
	}
}
