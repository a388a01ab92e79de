package unnamed;

import com.android.volley.Response;
import com.xm.ark.base.net.ICommonRequestListener;

/**
 * 竞价请求成功：把应答交给请求方
 */
final class BiddingSuccessListener<T> implements Response.Listener<T> {

    private final ICommonRequestListener listener;

    BiddingSuccessListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(T response) {
        listener.onSuccess(response);
    }
}
