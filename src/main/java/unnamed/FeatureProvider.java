package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A routed provider of optional features.
 */
public interface FeatureProvider extends IProvider {
}
