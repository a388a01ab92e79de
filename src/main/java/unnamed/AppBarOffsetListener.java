package unnamed;

import com.google.android.material.appbar.AppBarLayout;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    final AppBarCallback target;

    AppBarOffsetListener(AppBarCallback target) {
        this.target = target;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        AppBarCallback callback = target;
        boolean enableRefresh = verticalOffset >= 0;
        boolean enableLoadMore = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
        ((com.scwang.smartrefresh.layout.impl.ooOOoooo) callback).ooO00O0O(enableRefresh, enableLoadMore);
    }
}
