package unnamed;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    final CoordinatorLayoutListener target;

    AppBarOffsetListener(CoordinatorLayoutListener target) {
        this.target = target;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        CoordinatorLayoutListener callback = target;
        boolean enableRefresh = verticalOffset >= 0;
        boolean enableLoadMore = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
        callback.onCoordinatorUpdate(enableRefresh, enableLoadMore);
    }
}
