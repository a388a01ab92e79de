/*
 * Request contract: putParam returns a NetworkRequester so calls can chain, and request sends the
 * request with a typed response callback.
 */
package unnamed;

import com.obraren.tool.network.core.Requester;
import com.obraren.tool.network.response.IResponse;

public interface NetworkRequester {

    NetworkRequester putParam(String key, Object value);

    <T> Requester request(IResponse<T> request);
}
