/*
 * Sends a server-to-server bidding request as a protobuf POST and passes the parsed response to
 * the caller's listener. A lazily created singleton, bound to the SDK application context, builds
 * each request from a token and one ad slot string and executes it at once. Success goes directly
 * to the listener, and failures go through a ResponseErrorListener that wraps the same listener.
 */
package unnamed;

import com.android.volley.Request;
import com.googlecode.protobuf.format.JsonFormat;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

/**
 * 竞价请求
 */
public final class BiddingRequestController extends BaseNetController {

    private BiddingRequestController() {
        super(AdSdkBootstrap.getApplication());
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class loading makes
     * that construction happen once and thread-safely.
     */
    private static class InstanceHolder {
        private static final BiddingRequestController INSTANCE = new BiddingRequestController();
    }

    public static BiddingRequestController getInstance() {
        return BiddingRequestController.InstanceHolder.INSTANCE;
    }

    /**
     * 请求竞价
     */
    public final void requestBidding(String token,
                                     String adId,
                                     String reqId,
                                     ICommonRequestListener<CSJS2SBiddingBean.Resp> listener){
        ProtobufNetRequest mAdNetRequest;
        // The default Resp instance serves as the response prototype, so replies are parsed as
        // CSJS2SBiddingBean.Resp; ProtobufUtils turns a null token into a non-null string.
        mAdNetRequest = (ProtobufNetRequest) ProtobufNetRequest.requestBuilder(mContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(CSJS2SBiddingBean.Req.newBuilder().setToken(ProtobufUtils.toNonNullString(token))
                        .addAdsLots(StringDecoder.decode("") +
                                AdSdkBootstrap.getPrdid() + StringDecoder.decode("") +
                                adId + StringDecoder.decode("") + reqId)
                        .build())
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")))
                .Method(Request.Method.POST)
                .Success(response -> {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    new JsonFormat().printToString(response);
                    listener.onSuccess(response);
                }).Fail(new ResponseErrorListener(listener)).build();
        // execute
        mAdNetRequest.request();
    }

    @Override
    protected String getFunName() {
        return null;
    }

}
