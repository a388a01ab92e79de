/*
 * Reports the outcome of a bidding round to the loaders involved. A winner is told which loader it
 * beat, and a loser which loader beat it. Only loaders in bidding mode receive these calls; for
 * other loaders the source type, scene id and position id are only read.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

public class BiddingReporter {
    private static final String biddingLogTag = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    /**
     * ShowStratifyGroup calls this with the loader it will show, the loader that originally
     * succeeded, and an optional loss loader from the selector.
     */
    static void reportBiddingWin(AdLoader adLoaderWin, AdLoader adLoaderLoss, AdLoader defaultMinLoss) {
        AdLoader fromBiddingLoss;
        StringDecoder.decode("");
        // A supplied defaultMinLoss takes precedence over adLoaderLoss as the loader passed to
        // biddingECPMWin.
        if (defaultMinLoss != null) {
            fromBiddingLoss = defaultMinLoss;
        } else {
            fromBiddingLoss = adLoaderLoss;
        }
        if (adLoaderWin.isBiddingMode()) {
            adLoaderWin.biddingECPMWin(fromBiddingLoss);
            StringDecoder.decode("");
            adLoaderWin.getSource().getSourceType();
            StringDecoder.decode("");
            adLoaderWin.getSceneAdId();
            StringDecoder.decode("");
            adLoaderWin.getPositionId();
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            adLoaderWin.getSource().getSourceType();
            StringDecoder.decode("");
            adLoaderWin.getSceneAdId();
            StringDecoder.decode("");
            adLoaderWin.getPositionId();
            StringDecoder.decode("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * With no minBiddingWinner given, target itself is passed to biddingECPMLoss as the winner.
     */
    public static void reportBiddingLoss(AdLoader target, AdLoader minBiddingWinner) {
        AdLoader winner;
        StringDecoder.decode("");
        if (minBiddingWinner != null) {
            winner = minBiddingWinner;
        } else {
            winner = target;
        }
        if (target.isBiddingMode()) {
            target.biddingECPMLoss(winner);
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }
        for (int i = 0; i < 10; i++) {
        }
    }
}
