/*
 * A Volley string-response listener bound to a KuaishouAdLoaderBase. onResponse only checks that
 * loader for null, throwing NullPointerException if it is, and never reads the response text.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class StringResponseListener implements Response.Listener<String> {

    public final KuaishouAdLoaderBase callback;

    @Override
    public final void onResponse(String str) {

        KuaishouAdLoaderBase loader = this.callback;

        Objects.requireNonNull(loader);

        StringDecoder.decode("");

        StringDecoder.decode("");
    }

    public StringResponseListener(KuaishouAdLoaderBase host) {

        this.callback = host;
    }
}
