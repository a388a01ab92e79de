/*
 * Network controller that sends a GET request whose URL is built from a black-box string and
 * passes the JSON response or error to the given listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import com.quavafen.callshow.StringDecoder;

public class FunRequestController extends BaseNetController {

    protected FunRequestController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    protected void requestData(String blackBox, Response.Listener<JSONObject> success, Response.ErrorListener errorListener) {
        // AdErrorFormatter formats the black box into a path, which the inherited getUrl turns
        // into the full request URL.
        String url = getUrl(AdErrorFormatter.format("", new StringBuilder(), blackBox));
        // An empty JSON body is attached even though the method is GET.
        JSONObject postJson = new JSONObject();
        requestBuilder()
                .Url(url)
                .Json(postJson)
                .Success(success)
                .Fail(errorListener)
                .Method(Request.Method.GET)
                .build()
                .request();
    }
}
