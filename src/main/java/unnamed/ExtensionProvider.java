package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A routed provider of extensions.
 */
public interface ExtensionProvider extends IProvider {
}
