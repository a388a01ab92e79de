/*
 * Volley error callback tied to one CsjBiddingAdLoader. On an error it only checks that the stored
 * loader is non-null, throwing NullPointerException if it is null.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class VolleyErrorListener implements Response.ErrorListener {

    public final CsjBiddingAdLoader wrapper;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Objects.requireNonNull(this.wrapper);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }


    public VolleyErrorListener(CsjBiddingAdLoader csjBiddingAdLoader) {
        this.wrapper = csjBiddingAdLoader;
    }

}
