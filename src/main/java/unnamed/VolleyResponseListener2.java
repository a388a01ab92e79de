/*
 * A Volley string response listener bound to one BiddingAdLoader; for each bidding response it
 * checks that the owner is non-null.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class VolleyResponseListener2 implements Response.Listener<String> {

    public final BiddingAdLoader owner;

    public VolleyResponseListener2(BiddingAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(String biddingResponse) {
        BiddingAdLoader it = this.owner;
        // A null owner throws NullPointerException here, inside the Volley response callback.
        Objects.requireNonNull(it);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }
}
