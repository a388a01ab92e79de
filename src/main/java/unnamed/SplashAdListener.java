package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.quavafen.callshow.StringDecoder;

class SplashAdListener implements KsLoadManager.SplashScreenAdListener {

    final KuaiShouLoaderType7 owner;

    SplashAdListener(KuaiShouLoaderType7 KuaishouSplashAdLoader) {
        this.owner = KuaishouSplashAdLoader;
    }

    @Override
    public void onError(int i, String msg) {
        KuaiShouLoaderType7.access$8100(owner);
        StringDecoder.decode("");
        StringDecoder.decode("");
        KuaiShouLoaderType7.access$13500(owner);
        KuaiShouLoaderType7.access$15900(owner, AdErrorFormatter.format("", AdErrorFormatter.codeToString(i), msg));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onRequestResult(int code) {
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override // com.kwad.sdk.api.KsLoadManager.SplashScreenAdListener
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
        KuaiShouLoaderType7.access$14700(owner);
        String str = StringDecoder.decode("") + ksSplashScreenAd;
        if (ksSplashScreenAd == null) {
            KuaiShouLoaderType7.access$16400(owner);
            KuaiShouLoaderType7.access$6000(owner, StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        KuaiShouLoaderType7.access$14100(owner, ksSplashScreenAd);
        if (KuaiShouLoaderType7.access$16300(owner) != null) {
            KuaiShouLoaderType7.access$10500(owner).onAdLoaded();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
