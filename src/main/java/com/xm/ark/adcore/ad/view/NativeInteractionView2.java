/*
 * Shows one self-rendered native ad as an interstitial. initView gets a render from
 * NativeAdLayFactory, adds the render's container to this frame, binds the ad and routes the close
 * button to the listener. The close button stays hidden for totalCountdownTime seconds, until a
 * delayed main-thread post reveals it, so the countdown must be set before initView.
 */
package com.xm.ark.adcore.ad.view;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdWorkerParams;

/**
 * 自渲染插屏广告：展示广告视图，倒计时结束后可关闭
 */
public class NativeInteractionView2 extends FrameLayout {

    private final int adStyle;

    private final AdWorkerParams params;

    private final NativeAd<?> nativeAd;

    private final AdEventListener listener;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private int errorClickRate;

    private int totalCountdownTime;

    private IInteractionAdRender render;

    private boolean showed;

    public NativeInteractionView2(Application application, int adStyle, AdWorkerParams params, NativeAd<?> nativeAd,
                                  AdEventListener listener) {
        super(application);
        this.adStyle = adStyle;
        this.params = params;
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    /**
     * Hook for subclasses to decorate the render before it is used; the default returns it
     * unchanged.
     */
    protected IInteractionAdRender wrapRender(IInteractionAdRender render) {
        return render;
    }

    public void setErrorClickRate(int errorClickRate) {
        this.errorClickRate = errorClickRate;
    }

    public void setTotalCountdownTime(int totalCountdownTime) {
        this.totalCountdownTime = totalCountdownTime;
    }

    public void initView() {
        INativeAdRender nativeRender = NativeAdLayFactory.getNativeAdRender(adStyle, getContext(), this, nativeAd);
        // A render that cannot act as an interstitial leaves this view empty.
        if (!(nativeRender instanceof IInteractionAdRender)) {
            return;
        }
        render = wrapRender((IInteractionAdRender) nativeRender);
        ViewGroup container = render.getAdContainer();
        View close = nativeRender instanceof com.xm.ark.adcore.ad.view.style.BaseFeedRender
                ? ((com.xm.ark.adcore.ad.view.style.BaseFeedRender) nativeRender).getCloseBtn() : null;
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Binding runs before the close listener below is set, because binding installs the
        // render's own close handler and the later setOnClickListener must replace it so a tap
        // reaches onAdClosed.
        render.setNativeDate(nativeAd);
        if (close != null) {
            // 倒计时结束前不能关闭
            close.setVisibility(totalCountdownTime > 0 ? INVISIBLE : VISIBLE);
            close.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClosed();
                }
            });
            if (totalCountdownTime > 0) {
                // The countdown is in seconds: a value of 5 posts the reveal 5000 ms later.
                handler.postDelayed(() -> close.setVisibility(VISIBLE), totalCountdownTime * 1000L);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag keeps onAdShowed to one call per instance even if the view is detached and
        // attached again.
        if (!showed && listener != null) {
            showed = true;
            listener.onAdShowed();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending close-button reveal so it cannot run after the view has left the window.
        handler.removeCallbacksAndMessages(null);
    }
}
