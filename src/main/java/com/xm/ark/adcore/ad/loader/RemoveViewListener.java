/*
 * Removal callback bound to one AdLoader: when the observed view is removed, it unregisters that
 * view from the loader's native ad data.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

public final class RemoveViewListener implements ObservableRemoveView.OnRemoveListener {

    /**
     * 注册的loader
     */
    public final AdLoader loader;

    public RemoveViewListener(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onRemove() {
        this.loader.nativeAdData.unRegisterView();
    }
}
