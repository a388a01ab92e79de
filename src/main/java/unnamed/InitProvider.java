/*
 * ARouter provider contract that adds one initialization hook taking a Context.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface InitProvider extends IProvider {
    void initialize(Context context);
}
