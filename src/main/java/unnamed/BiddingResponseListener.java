/*
 * Adapts a Volley response to the shared request listener: each response is treated as a GDT
 * server-to-server bidding reply and handed to onSuccess.
 */
package unnamed;

import com.android.volley.Response;
import com.googlecode.protobuf.format.JsonFormat;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

public final class BiddingResponseListener implements Response.Listener {

    public final ICommonRequestListener listener;

    @Override
    public final void onResponse(Object resp) {
        ICommonRequestListener requestListener = this.listener;
        // A response of any other type fails this cast, and onSuccess is not called.
        GDTS2SBiddingBean.Resp biddingResp = (GDTS2SBiddingBean.Resp) resp;
        com.quavafen.callshow.StringDecoder.decode("");
        com.quavafen.callshow.StringDecoder.decode("");
        new JsonFormat().printToString(biddingResp);
        requestListener.onSuccess(biddingResp);
    }

    public BiddingResponseListener(ICommonRequestListener listener) {
        this.listener = listener;
    }
}
