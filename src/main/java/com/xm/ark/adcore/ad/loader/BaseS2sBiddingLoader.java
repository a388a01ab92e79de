/*
 * Base class for loaders whose price comes from server-side bidding. A subclass opens a round with
 * startBiddingRound. The server price arrives through onBiddingS2sPrice, which stores the bid data
 * and sets the source's ECPM. The outcome arrives through biddingECPMWin or biddingECPMLoss; in
 * bidding mode these switch the win/loss load-mode flags, compute a price in cents, call the
 * subclass hook and report the result.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.SystemClock;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.AdStatisticsReporter;

public abstract class BaseS2sBiddingLoader extends AdLoader {

    /**
     * Price in cents reported on a win; it is clamped so it is never negative.
     */
    protected int priceCents;
    /**
     * Price in cents reported on a loss, computed from the other loader's ECPM plus the configured
     * loss delta.
     */
    protected int lossPriceCents;
    protected Double s2sPrice;
    protected String s2sRequestId;
    protected String s2sExtra;
    protected String s2sBidToken;
    /**
     * These hold the other loader passed to biddingECPMWin and biddingECPMLoss, and are set only
     * in bidding mode.
     */
    protected AdLoader winLoader;
    protected AdLoader lossLoader;



    public BaseS2sBiddingLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String adSdkAppId) {
        super(context, source, positionConfigItem, adWorkerListener, adWorkerParams, adSdkAppId);
    }


    @Override
    protected void biddingECPMLoss(AdLoader other) {
        super.biddingECPMLoss(other);

        if (isBiddingMode()) {

            // 8：竞败标记，4：竞胜标记
            addLoadMode(8);
            // Adding one flag and removing the other means only one of the two is set after each
            // outcome call.
            removeLoadMode(4);


            lossLoader = other;


            // 竞胜方 ecpm
            double ecpmFactor = lossLoader.getEcpmByProperty();
            BigDecimal ecpmFactorDelta = AdConfigManager.getInstance().getLossEcpmDelta();
            // The delta is added before scaling, and the result is rounded down. Example: ECPM
            // 12.345 with delta 0.5 gives (12.345 + 0.5) * 100 = 1284.5, stored as 1284 cents.
            this.lossPriceCents = BigDecimal.valueOf(ecpmFactor).add(ecpmFactorDelta).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.DOWN).intValue();
            String log = StringDecoder.decode("");
            log += lossLoader.getEcpmByProperty();
            log += StringDecoder.decode("");
            log += StringDecoder.decode("");
            log += StringDecoder.decode("");
            log += getSource().getSourceType();
            log += StringDecoder.decode("");
            log += StringDecoder.decode("");

            onBiddingLost();


            log = StringDecoder.decode("");
            log += getSource().getSourceType();
            log += StringDecoder.decode("");
            log += StringDecoder.decode("");

            // The fail statistic is skipped only when the config disables it; the bidding result
            // report below is sent in either case.
            if (!AdConfigManager.getInstance().isLossFailStatDisabled()) {


                loadFailStat(StringDecoder.decode(""));
            }

            AdStatisticsReporter.reportBiddingResult(mStatisticsAdBean, false, this.lossPriceCents);
        }

    }


    @Override
    protected void biddingECPMWin(AdLoader other) {
        super.biddingECPMWin(other);

        if (isBiddingMode()) {

            // 4：竞胜标记，8：竞败标记
            addLoadMode(4);
            removeLoadMode(8);


            winLoader = other;


            // 竞胜 ecpm
            double ecpmFactor = 0;
            BigDecimal ecpmFactorDelta = AdConfigManager.getInstance().getWinEcpmDelta();
            // Picks a random whole number from 1 to 5 as floor(random * 5 + 1).
            double randomReminder = Math.floor(Math.random() * (5 - 1 + 1) + 1);
            // When the other loader is null, this loader's own ECPM is used as the winner's ECPM.
            double winBiddingWinnerEcpm = winLoader != null ? winLoader.getEcpmByProperty() : getEcpmByProperty();
            // The price goes 1 to 5 hundredths below this loader's own ECPM, capped at the
            // winner's ECPM plus the win delta. Example: own 10.00, r = 3, winner 10.00, delta
            // 0.05 gives min(9.97, 10.05) = 9.97.
            ecpmFactor = Math.min(getEcpmByProperty() - 0.01 * randomReminder, winBiddingWinnerEcpm + ecpmFactorDelta.doubleValue());


            // intValue truncates toward zero, so 9.97 becomes 997 cents. Example: own ECPM 0.02
            // with r = 5 gives -3 cents, which the next line clamps to 0.
            ecpmFactor = BigDecimal.valueOf(ecpmFactor).multiply(BigDecimal.valueOf(100)).intValue();

            priceCents = Math.max(0, (int) ecpmFactor);

            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");

            onBiddingWon();


            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");

            AdStatisticsReporter.reportBiddingResult(mStatisticsAdBean, true, this.priceCents);
        }

    }

    public void onBiddingS2sPrice(String s2sRequestId, Double s2sPrice, String s2sBidToken, String s2sExtra) {
        this.s2sRequestId = s2sRequestId;
        this.s2sPrice = s2sPrice;
        this.s2sBidToken = s2sBidToken;
        this.s2sExtra = s2sExtra;


        // The server price becomes this source's ECPM. The load timeout is reset and the price
        // time is recorded before biddingS2SGetPriceSuccess continues the load.
        setCurADSourceEcpmPrice(s2sPrice);

        resetLoadAdTimeOutHandler();
        mStatisticsAdBean.setS2sRequestPriceTime(SystemClock.uptimeMillis());
        String log = StringDecoder.decode("");
        log += getSource().getSourceType();
        log += StringDecoder.decode("");
        log += positionId;
        log += StringDecoder.decode("");
        log += s2sPrice;



        biddingS2SGetPriceSuccess();
    }


    /**
     * 开始竞价时调用。
     */
    abstract protected void onBiddingStarted();


    /**
     * 竞胜时调用。
     */
    abstract protected void onBiddingWon();

    /**
     * 竞败时调用。
     */
    abstract protected void onBiddingLost();


    /**
     * 服务端竞价 Loader 的实现可直接调用本方法开启一次竞价。
     */
    protected void startBiddingRound() {
        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");

        // Timing starts before the subclass hook, so the measured time covers whatever the
        // subclass begins in onBiddingStarted.
        startCountTime();

        onBiddingStarted();
    }

    @Override
    protected boolean isBiddingModeS2s() {
        // Every subclass reports itself as server-to-server bidding and as supporting ECPM
        // calculation.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
