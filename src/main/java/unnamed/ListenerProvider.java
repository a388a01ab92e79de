package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A routed provider that keeps listeners.
 */
public interface ListenerProvider extends IProvider {

    void clearListener();

    void registerListener(Context context, ProviderListener listener);
}
