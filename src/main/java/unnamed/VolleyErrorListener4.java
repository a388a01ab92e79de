/*
 * A shared Volley error listener that receives request failures and reads the error message,
 * without reporting or storing anything.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

public final class VolleyErrorListener4 implements Response.ErrorListener {

    public static final VolleyErrorListener4 INSTANCE;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        volleyError.getMessage();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private VolleyErrorListener4() {
    }

    static {
        // An eager singleton created in the static initializer; with the constructor private,
        // INSTANCE is the only instance.
        VolleyErrorListener4 instance = new VolleyErrorListener4();
        INSTANCE = instance;
    }
}
