/*
 * Receives draw-ad load results from KsLoadManager and passes them on to its DrawAdController. On
 * a load it first signals the base response. It then either stores the first ad and attaches an
 * interaction listener that forwards clicks and shows to the controller's adListener, or reports
 * no fill. On an error it reports a load error together with a failure statistic built from the
 * formatted code and message. Video playback callbacks only check the log tag.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;
import java.util.Objects;

class DrawAdLoadListener implements KsLoadManager.DrawAdListener {
    final DrawAdController owner;

    DrawAdLoadListener(DrawAdController owner) {
        this.owner = owner;
    }

    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {
        // Runs before the fill check, so the controller hears of every response, whether filled or
        // not.
        this.owner.onRequestAdBaseResponse();
        StringDecoder.decode("");
        // Only the first ad is used; a null list, an empty list or a null first entry all count as
        // no fill.
        if (adList != null && adList.size() > 0 && adList.get(0) != null) {
            //广告填充
            this.owner.drawAd = adList.get(0);
            // The callbacks read owner.adListener at the moment they fire, so a listener set after
            // loading still receives clicks and shows.
            this.owner.interactionListener = new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    // requireNonNull throws if the controller's AD_LOG_TAG is null, so every
                    // callback needs that tag set.
                    Objects.requireNonNull(DrawAdLoadListener.this.owner.AD_LOG_TAG);
                    StringDecoder.decode("");
                    if (DrawAdLoadListener.this.owner.adListener != null) {
                        DrawAdLoadListener.this.owner.adListener.onAdClicked();
                    }
                }

                @Override
                public void onAdShow() {
                    Objects.requireNonNull(DrawAdLoadListener.this.owner.AD_LOG_TAG);
                    StringDecoder.decode("");
                    if (DrawAdLoadListener.this.owner.adListener != null) {
                        DrawAdLoadListener.this.owner.adListener.onAdShowed();
                    }

                }

                @Override
                public void onVideoPlayEnd() {
                    Objects.requireNonNull(DrawAdLoadListener.this.owner.AD_LOG_TAG);
                    StringDecoder.decode("");
                }

                @Override
                public void onVideoPlayError() {
                    Objects.requireNonNull(DrawAdLoadListener.this.owner.AD_LOG_TAG);
                    StringDecoder.decode("");
                }

                @Override
                public void onVideoPlayPause() {
                    Objects.requireNonNull(DrawAdLoadListener.this.owner.AD_LOG_TAG);
                    StringDecoder.decode("");
                }

                @Override
                public void onVideoPlayResume() {
                    Objects.requireNonNull(DrawAdLoadListener.this.owner.AD_LOG_TAG);
                    StringDecoder.decode("");
                }

                @Override
                public void onVideoPlayStart() {
                    Objects.requireNonNull(DrawAdLoadListener.this.owner.AD_LOG_TAG);
                    StringDecoder.decode("");
                }
            };

            //广告交互监听
            this.owner.drawAd.setAdInteractionListener(this.owner.interactionListener);
            // The ad already has its interaction listener when onAdLoaded fires, so a caller that
            // shows it at once still gets click and show events.
            if (this.owner.adListener != null) {
                this.owner.adListener.onAdLoaded();
            }
        } else {
            //广告无填充
            this.owner.onNoAdFilled();
            this.owner.loadFailStat(StringDecoder.decode(""));
        }

    }

    @Override
    public void onError(int code, String msg) {
        Objects.requireNonNull(this.owner.AD_LOG_TAG);
        StringDecoder.decode("");
        StringDecoder.decode("");
        this.owner.onAdLoadError();
        // The failure reason joins the formatted error code with the SDK's message.
        this.owner.loadFailStat(AdErrorFormatter.concat("", AdErrorFormatter.formatCode(code), msg));
    }
}
