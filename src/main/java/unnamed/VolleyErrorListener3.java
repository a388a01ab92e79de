/*
 * Volley error callback bound to the loader passed to its constructor; onErrorResponse checks that
 * the loader is non-null and ignores the VolleyError itself.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class VolleyErrorListener3 implements Response.ErrorListener {
    public final KuaishouAdLoaderBase loader;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Throws NullPointerException if the listener was built with a null loader.
        Objects.requireNonNull
                (loader);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public VolleyErrorListener3(KuaishouAdLoaderBase loader) {
        this.loader = loader;
    }
}
