/*
 * Receives Volley request failures for a KuaishouAdLoaderBase; the handler only checks that a
 * loader was supplied and returns without changing any loader state.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class TaskErrorListener implements Response.ErrorListener {

    public final KuaishouAdLoaderBase owner;

    public TaskErrorListener(KuaishouAdLoaderBase ksAdLoaderBase) {
        this.owner = ksAdLoaderBase;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        // Throws NullPointerException when the listener was built with a null loader.
        Objects.requireNonNull(this.owner);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }
}
