/*
 * Runs once per loader failure: if the loader has not called back yet, it marks the loader's
 * parent as processed, sets the flag, then tells the stratify group to remove the loader.
 */
package com.xm.ark.adcore.ad.loader;

public final class AdLoadFailTask implements Runnable {
	public final AdLoaderStratifyGroup callback;
	public final AdLoader loader;

	@Override
	public final void run() {
		AdLoaderStratifyGroup callback = this.callback;
		AdLoader adLoader = this.loader;
		// report only once per loader
		if (!adLoader.hasCallBackADLoadORADFailed) {
			adLoader.markParentHasProcess();
			adLoader.hasCallBackADLoadORADFailed = true;
			callback.onLoaderRemoved(adLoader);
		}
	}

	public AdLoadFailTask(AdLoaderStratifyGroup typeLoader, AdLoader loader) {
		this.callback = typeLoader;
		this.loader = loader;
	}
}
