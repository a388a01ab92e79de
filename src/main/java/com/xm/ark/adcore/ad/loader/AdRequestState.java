/*
 * Holds the inputs of one ad request as a mutable bean filled through setters: worker, ad type, ad
 * source, optional listener, Android context, worker params, scene id, request code and slot id.
 * equals and hashCode are both built from all nine fields, read through the getters, so two states
 * are equal only when every field matches. Calling a setter after the object is put in a
 * hash-based collection changes its hash. toString joins the same values with StringDecoder output
 * between them.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;

public class AdRequestState {

	private AdWorker worker;
	/**
	 * adType and requestCode are primitives, so an unset state holds 0 for both, and equals
	 * compares them by value.
	 */
	private int adType;
	private String adSource;
	/**
	 * The listener may be null; equals and hashCode treat null as a value of its own, so two
	 * states with no listener still match on this field.
	 */
	@Nullable
	private IAdListener2 listener;
	private Context context;
	private AdWorkerParams params;
	private String sceneId;
	private int requestCode;
	private String slotId;

	public AdWorker getWorker() {
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return worker;
	}

	/**
	 * Any subclass instance passes the instanceof test, so equality is judged only on these nine
	 * fields. Each object field gets a null-safe check: both null counts as equal, only one null
	 * fails, and otherwise the field's own equals decides.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof AdRequestState)) return false;
		AdRequestState other = (AdRequestState) o;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		// A mismatch in either int field returns false before any object field is compared.
		if (this.getAdType() != other.getAdType()) return false;
		if (this.getRequestCode() != other.getRequestCode()) return false;
		Object this$worker = this.getWorker();
		Object other$worker = other.getWorker();
		if (this$worker == null ? other$worker != null : !this$worker.equals(other$worker))
			return false;
		Object this$adSource = this.getAdSource();
		Object other$adSource = other.getAdSource();
		if (this$adSource == null ? other$adSource != null : !this$adSource.equals(other$adSource))
			return false;
		Object this$listener = this.getListener();
		Object other$listener = other.getListener();
		if (this$listener == null ? other$listener != null : !this$listener.equals(other$listener))
			return false;
		Object this$context = this.getContext();
		Object other$context = other.getContext();
		if (this$context == null ? other$context != null : !this$context.equals(other$context))
			return false;
		Object this$params = this.getParams();
		Object other$params = other.getParams();
		if (this$params == null ? other$params != null : !this$params.equals(other$params))
			return false;
		Object this$sceneId = this.getSceneId();
		Object other$sceneId = other.getSceneId();
		if (this$sceneId == null ? other$sceneId != null : !this$sceneId.equals(other$sceneId))
			return false;
		Object this$slotId = this.getSlotId();
		Object other$slotId = other.getSlotId();
		if (this$slotId == null ? other$slotId != null : !this$slotId.equals(other$slotId))
			return false;
		return true;
	}

	/**
	 * Folds the fields in the same order as equals, using result = result * 59 + fieldHash with 43
	 * for a null field, so equal states give equal hashes. For adType 1 and requestCode 2 the
	 * running value goes 1, 60, 3542 before the object fields are added; later steps wrap silently
	 * on int overflow.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		result = result * PRIME + this.getAdType();
		result = result * PRIME + this.getRequestCode();
		Object $worker = this.getWorker();
		result = result * PRIME + ($worker == null ? 43 : $worker.hashCode());
		Object $adSource = this.getAdSource();
		result = result * PRIME + ($adSource == null ? 43 : $adSource.hashCode());
		Object $listener = this.getListener();
		result = result * PRIME + ($listener == null ? 43 : $listener.hashCode());
		Object $context = this.getContext();
		result = result * PRIME + ($context == null ? 43 : $context.hashCode());
		Object $params = this.getParams();
		result = result * PRIME + ($params == null ? 43 : $params.hashCode());
		Object $sceneId = this.getSceneId();
		result = result * PRIME + ($sceneId == null ? 43 : $sceneId.hashCode());
		Object $slotId = this.getSlotId();
		result = result * PRIME + ($slotId == null ? 43 : $slotId.hashCode());
		return result;
	}

	public void setSlotId(String slotId) {
		this.slotId = slotId;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	public void setParams(AdWorkerParams params) {
		this.params = params;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

	public String getSlotId() {
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return slotId;
	}

	public int getAdType() {
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return adType;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	public int getRequestCode() {
		if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
		return requestCode;
	}

	public AdWorkerParams getParams() {
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return params;
	}

	/**
	 * Null is accepted and leaves the request without a listener.
	 */
	public void setListener(@Nullable IAdListener2 listener) {
		this.listener = listener;
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	public void setSceneId(String sceneId) {
		this.sceneId = sceneId;
		for (int i = 0; i < 10; i++) {
		}
	}

	@Nullable
	public IAdListener2 getListener() {
		if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
		return listener;
	}

	public Context getContext() {
		for (int i = 0; i < 10; i++) {
		}
		return context;
	}

	public void setWorker(AdWorker worker) {
		this.worker = worker;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	public String getSceneId() {
		for (int i = 0; i < 10; i++) {
		}
		return sceneId;
	}

	public void setContext(Context context) {
		this.context = context;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

	public void setAdSource(String adSource) {
		this.adSource = adSource;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

	public String getAdSource() {
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return adSource;
	}

	public void setAdType(int adType) {
		this.adType = adType;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Each value comes from its getter, so a null field prints as "null". The order is worker, ad
	 * type, source, listener, context, params, scene id, request code, slot id.
	 */
	@Override
	public String toString() {
		return StringDecoder.decode("") + this.getWorker() + StringDecoder.decode("")
				+ this.getAdType() + StringDecoder.decode("") + this.getAdSource()
				+ StringDecoder.decode("") + this.getListener() + StringDecoder.decode("")
				+ this.getContext() + StringDecoder.decode("") + this.getParams()
				+ StringDecoder.decode("") + this.getSceneId() + StringDecoder.decode("")
				+ this.getRequestCode() + StringDecoder.decode("") + this.getSlotId()
				+ StringDecoder.decode("");
	}
}
