package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Provider that is initialized with a Context.
 */
public interface ContextInitializer extends IProvider {
    /**
     * @param context context used for initialization
     */
    void initialize(Context context);
}
