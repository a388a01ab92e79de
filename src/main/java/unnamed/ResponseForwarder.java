/*
 * Volley response listener tied to a CsjBiddingAdLoader; it casts the response to a String and
 * requires the target to be non-null.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class ResponseForwarder implements com.android.volley.Response.Listener {
    public final CsjBiddingAdLoader target;
    public ResponseForwarder(CsjBiddingAdLoader target){
        this.target = target;
    }
    @Override
    public final void onResponse(Object response) {
        CsjBiddingAdLoader target = this.target;
        // The cast throws ClassCastException if Volley delivers anything other than a String.
        String body = (String) response;
        Objects.requireNonNull(target);
        StringDecoder.decode("");
    }
}
