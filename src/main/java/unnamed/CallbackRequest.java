package unnamed;

import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.core.NetworkManager;
import com.obraren.tool.network.core.Requester;
import com.obraren.tool.network.response.IResponse;

import java.util.HashMap;

/**
 * One request to the app's server: method, URL (or a path under the base URL), body
 * parameters and extra headers. It is sent through {@link NetworkManager}.
 */
public class CallbackRequest implements NetworkRequester, RequestExecutor {

    public static final int METHOD_GET = 1;
    public static final int METHOD_POST = 2;
    public static final int METHOD_PUT = 3;
    public static final int METHOD_DELETE = 4;

    private int method = METHOD_POST;
    private String path;
    private String url;
    private final HashMap<String, Object> params = new HashMap<>();
    private final HashMap<String, String> headers = new HashMap<>();

    public CallbackRequest() {
    }

    public CallbackRequest setMethod(int method) {
        this.method = method;
        return this;
    }

    public int getMethod() {
        return method;
    }

    public CallbackRequest setPath(String path) {
        this.path = path;
        return this;
    }

    public CallbackRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * The full address: the URL if one was set, else the path under the server's base URL
     * (a path that is already a full URL is used as it is).
     */
    public String getUrl() {
        if (url != null) {
            return url;
        }
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            return path;
        }
        return RequestParams.prependBaseUrl(path != null ? path : "");
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    @Override
    public CallbackRequest putParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public CallbackRequest addParam(String key, Object value) {
        return putParam(key, value);
    }

    public CallbackRequest putHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    @Override
    public <T> Requester request(IResponse<T> response) {
        return NetworkManager.getInstance().request(this, response);
    }

    @Override
    public <T> Requester execute(IResponse<T> response) {
        return request(response);
    }
}
