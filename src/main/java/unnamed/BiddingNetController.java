/*
 * Builds a protobuf server-to-server bidding request and posts it through the SDK's protobuf
 * network request to a URL built on the third host. The request describes the app, one video
 * impression and the device: its network type, screen size, user agent, identifiers, make, model
 * and OS version. The caller's listener is wrapped in BiddingResponseListener for success and
 * ResponseErrorListener for failure. The controller is a lazily created singleton bound to the SDK
 * application.
 */
package unnamed;

import com.android.volley.Request;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

public final class BiddingNetController extends BaseNetController {

    /**
     * Passing the SDK's Application to the base class is what gives mContext, used for the
     * request, its value.
     */
    private BiddingNetController() {
        super(AdSdkBootstrap.getApplication());
    }

    /**
     * The holder class is initialized on the first call, and JVM class initialization makes that
     * creation thread-safe without locking.
     */
    public static BiddingNetController getInstance() {
        return BiddingNetController.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final BiddingNetController instance = new BiddingNetController();
    }

    @Override
    protected String getFunName() {
        return null;
    }


    /**
     * adId becomes the app id, tagId the impression tag id and buyeId the buyer id in the request
     * extension, each passed through ProtobufUtils.toNonNullString first.
     */
    public final void requestBid(String adId, String tagId, String buyeId,
            final ICommonRequestListener<GDTS2SBiddingBean.Resp> listener) {
        final NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        int connectionType;
        // Ethernet gives 1, Wi-Fi 2, 2G 4, 3G 5 and 4G 6; any other type gives 0, so a phone on 4G
        // sends 6 and code 3 is never produced.
        switch (networkType) {
            case NETWORK_ETHERNET:
                connectionType = 1;
                break;
            case NETWORK_WIFI:
                connectionType = 2;
                break;
            case NETWORK_2G:
                connectionType = 4;
                break;
            case NETWORK_3G:
                connectionType = 5;
                break;
            case NETWORK_4G:
                connectionType = 6;
                break;
            default:
                connectionType = 0;
                break;
        }

        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder()
                .setBuyerId(ProtobufUtils.toNonNullString(buyeId))
                .build();

        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                .setId(ProtobufUtils.toNonNullString(adId))
                .setBundle(ProtobufUtils.toNonNullString(AppUtils.getAppPackageName()))
                .setName(ProtobufUtils.toNonNullString(AppUtils.getAppName()))
                .build();

        // The video size uses the app screen height and width.
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(StringDecoder.decode(""))
                .setTagid(ProtobufUtils.toNonNullString(tagId))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                        .setH(ScreenUtils.getAppScreenHeight())
                        .setW(ScreenUtils.getAppScreenWidth())
                        .build()
                )
                .build();


        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
                .setUa(ProtobufUtils.toNonNullString(Machine.getUserAgentWeb()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(connectionType)
                .setIfa(ProtobufUtils.toNonNullString(Machine.getIMEI(AdSdkBootstrap.getApplication())))
                .setMake(ProtobufUtils.toNonNullString(Build.MANUFACTURER))
                .setModel(ProtobufUtils.toNonNullString(Build.MODEL))
                .setOsv(ProtobufUtils.toNonNullString(Build.VERSION.RELEASE))
                .setOs(StringDecoder.decode(""))
                .setDevicetype(StringDecoder.decode(""))
                .setLanguage(StringDecoder.decode(""))
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder()
                        .setCountry(StringDecoder.decode(""))
                        .build()
                )
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                        .setOaid(ProtobufUtils.toNonNullString(AdSdkBootstrap.getDeviceIdInfo().getOaid()))
                        .setAndroidId(ProtobufUtils.toNonNullString(NetSeverUtils.getAndroidId(AdSdkBootstrap.getApplication())))
                        .build()
                )
                .build();

        GDTS2SBiddingBean.Req build = GDTS2SBiddingBean.Req.newBuilder()
                .setExt(ext)
                .setApp(app)
                .addImp(imp)
                .setDevice(device)
                .build();

        // The Resp default instance is the prototype for parsing the response, and the built
        // request is sent with POST.
        ProtobufNetRequest.requestBuilder(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(build)
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")))
                .Method(Request.Method.POST)
                .Success(new BiddingResponseListener(listener))
                .Fail(new ResponseErrorListener(listener))
                .build().request();
    }
}
