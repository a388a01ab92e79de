package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class DrawAdLoadListener implements KsLoadManager.DrawAdListener {
    final DrawAdController owner;

    DrawAdLoadListener(DrawAdController owner) {
        this.owner = owner;
    }

    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {
        this.owner.onRequestAdBaseResponse();
        StringDecoder.decode("");
        if (adList != null && adList.size() > 0 && adList.get(0) != null) {
            //广告填充
            DrawAdController.access$18200(this.owner, adList.get(0));
            DrawAdController.access$18000(this.owner, new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    DrawAdController.access$12900(DrawAdLoadListener.this.owner);
                    StringDecoder.decode("");
                    if (DrawAdController.access$17700(DrawAdLoadListener.this.owner) != null) {
                        DrawAdController.access$8100(DrawAdLoadListener.this.owner).onAdClicked();
                    }
                }

                @Override
                public void onAdShow() {
                    DrawAdController.access$14100(DrawAdLoadListener.this.owner);
                    StringDecoder.decode("");
                    if (DrawAdController.access$16300(DrawAdLoadListener.this.owner) != null) {
                        DrawAdController.access$15900(DrawAdLoadListener.this.owner).onAdShowed();
                    }

                }

                @Override
                public void onVideoPlayEnd() {
                    DrawAdController.access$9000(DrawAdLoadListener.this.owner);
                    StringDecoder.decode("");
                }

                @Override
                public void onVideoPlayError() {
                    DrawAdController.access$17600(DrawAdLoadListener.this.owner);
                    StringDecoder.decode("");
                }

                @Override
                public void onVideoPlayPause() {
                    DrawAdController.access$12000(DrawAdLoadListener.this.owner);
                    StringDecoder.decode("");
                }

                @Override
                public void onVideoPlayResume() {
                    DrawAdController.access$16700(DrawAdLoadListener.this.owner);
                    StringDecoder.decode("");
                }

                @Override
                public void onVideoPlayStart() {
                    DrawAdController.access$13500(DrawAdLoadListener.this.owner);
                    StringDecoder.decode("");
                }
            });

            //广告交互监听
            DrawAdController.access$10200(this.owner).setAdInteractionListener(DrawAdController.access$10500(this.owner));
            if (DrawAdController.access$16500(this.owner) != null) {
                DrawAdController.access$6000(this.owner).onAdLoaded();
            }
        } else {
            //广告无填充
            this.owner.onNoAdFilled();
            DrawAdController.access$16400(this.owner, StringDecoder.decode(""));
        }

    }

    @Override
    public void onError(int code, String msg) {
        DrawAdController.access$11600(this.owner);
        StringDecoder.decode("");
        StringDecoder.decode("");
        this.owner.onAdLoadError();
        DrawAdController.access$11200(this.owner, AdErrorFormatter.concat("", AdErrorFormatter.formatCode(code), msg));
    }
}
