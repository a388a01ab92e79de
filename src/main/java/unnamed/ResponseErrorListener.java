/*
 * Adapts Volley's error callback to the common request listener by passing the error's message to
 * onFail and nothing else.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class ResponseErrorListener implements Response.ErrorListener {

    public final ICommonRequestListener listener;

    public ResponseErrorListener(ICommonRequestListener commonRequestListener) {
        this.listener = commonRequestListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // getMessage may be null when the VolleyError carries no message, and that null is passed
        // on unchanged. A null listener throws here.
        this.listener.onFail(error.getMessage());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
