package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 商业化打点失败
 */
final class CommerceFailListener implements Response.ErrorListener {

    static final CommerceFailListener INSTANCE = new CommerceFailListener();

    private CommerceFailListener() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // 打点失败不重试
    }
}
