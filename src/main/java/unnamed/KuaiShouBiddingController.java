/*
 * Singleton network controller that sends Kuaishou server-to-server bidding requests as protobuf
 * POSTs. The URL is built from NetSeverUtils.getHost3(). requestBidding packs the SDK token and
 * position id into a request. The response and any error are routed to the caller's listener
 * through BiddingSuccessListener and ResponseErrorListener.
 */
package unnamed;

import com.android.volley.Request;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

public class KuaiShouBiddingController extends BaseNetController {

    /**
     * Built with the application context from AdSdkBootstrap, so the shared instance holds no
     * activity.
     */
    protected KuaiShouBiddingController() {
        super(AdSdkBootstrap.getApplication());
    }

    /**
     * The holder class creates the instance on first access, and JVM class initialization makes
     * that creation happen once even under concurrent calls.
     */
    public static KuaiShouBiddingController getInstance() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return SingletonHolder.instance;
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return funName;
    }

    @Override
    protected String getHost() {
        String host = NetSeverUtils.getHost3();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return host;
    }

    /**
     * 发起快手 s2s bidding 请求
     */
    public final void requestBidding(String token, String posId, ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener) {
        // posId must be decimal long text. For example, "123" parses, but null or "abc" throws
        // NumberFormatException before any request is sent. The token passes through
        // toNonNullString because protobuf string setters reject null.
        ProtobufNetRequest bidding =
                (ProtobufNetRequest) ProtobufNetRequest.requestBuilder(mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                        .RequestProtobuf(KuaiShouS2SBiddingBean.Req.newBuilder()
                        .setSdkToken(ProtobufUtils.toNonNullString(token))
                        .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(
                                Long.parseLong(posId)).build()).build())
                        .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode("")))
                        .Method(Request.Method.POST)
                        .Success(new BiddingSuccessListener<>(listener))
                        .Fail(new ResponseErrorListener(listener))
                        .build();
        // The request is handed to Volley, so this returns before the response; results arrive
        // later on the listeners.
        bidding.request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * 单例初始化
     */
    private static class SingletonHolder {
        private static final KuaiShouBiddingController instance = new KuaiShouBiddingController();
    }

}
