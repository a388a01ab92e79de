// Stand-in for DiscreteScrollView's item transformer (com.yarolegovich; not served).
package com.yarolegovich.discretescrollview;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position: the item's offset from the centre, in items (0 at the centre). */
    void transformItem(View item, float position);
}
