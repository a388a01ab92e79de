package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class VolleyErrorForwarder implements Response.ErrorListener {
    /**
     * Stored only to be checked when an error arrives.
     */
    public final BiddingAdLoader errorHandler;

    /**
     * Volley error listener tied to a BiddingAdLoader. On an error it only checks that the loader
     * is non-null and passes nothing to it.
     */
    public VolleyErrorForwarder(BiddingAdLoader errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Objects.requireNonNull(errorHandler);
        StringDecoder.decode("");
    }
}
