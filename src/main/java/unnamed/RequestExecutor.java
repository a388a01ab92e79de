package unnamed;

import com.obraren.tool.network.core.Requester;
import com.obraren.tool.network.response.IResponse;

/**
 * A request that can be sent; {@link CallbackRequest} is the one kind.
 */
public interface RequestExecutor {
    <T> Requester execute(IResponse<T> response);
}
