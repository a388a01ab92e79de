/*
 * Volley success listener bound to one CsjBiddingAdLoader. On each response it casts the body to
 * String and requires the stored loader to be non-null.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class ResponseSuccessListener implements Response.Listener {

    public final CsjBiddingAdLoader callback;

    public ResponseSuccessListener(CsjBiddingAdLoader callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        CsjBiddingAdLoader biddingAdLoader = this.callback;
        // A non-String response throws ClassCastException here, while a null response casts
        // without error.
        String str = (String) response;
        // Throws NullPointerException when this listener was built with a null loader.
        Objects.requireNonNull(biddingAdLoader);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }
}
