package unnamed;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

/**
 * 穿山甲服务端竞价结果回到主线程后处理：有出价则带上物料和竞胜/竞败链接，否则按竞价失败处理
 */
final class BidResultRunnable implements Runnable {

    private final CsjBiddingAdLoader loader;
    private final CSJS2SBiddingBean.Resp resp;

    BidResultRunnable(CsjBiddingAdLoader loader, CSJS2SBiddingBean.Resp resp) {
        this.loader = loader;
        this.resp = resp;
    }

    @Override
    public void run() {
        if (loader.isTimeOut) {
            return;
        }
        if (resp != null && resp.getBidsCount() > 0) {
            CSJS2SBiddingBean.Bid bid = resp.getBids(0);
            loader.bidPayload = bid.getAdm();
            loader.onBiddingS2sPrice(resp.getRequestId(), bid.getPrice() / 100.0d,
                    JSON.toJSONString(bid.getWinUrlsList()), JSON.toJSONString(bid.getLossUrlsList()));
            return;
        }
        loader.onBiddingFailed(String.valueOf(504), StringDecoder.decode(""));
    }
}
