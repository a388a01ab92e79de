/*
 * Turns off nested scrolling on the refresh layout held by the RefreshKernel, then registers an
 * offset listener wrapping the given callback on each AppBarLayout that is a direct child of the
 * given CoordinatorLayout. Any failure is swallowed, so callers get no error signal.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener;

/**
 *
 * AppBar帮助类：关闭下拉刷新布局的嵌套滑动，并监听AppBar偏移
 */
public class AppBarHelper {

/**
 * 关闭嵌套滑动，并为其中的AppBar注册偏移监听器
 *
 * @param viewToBind 需要绑定的view
 * @param refreshLayoutHolder 下拉刷新holder
 * @param appBarCallback 回调
 */
public static void attachAppBarListener(View viewToBind,
    RefreshKernel refreshLayoutHolder, CoordinatorLayoutListener appBarCallback) {

  // Everything sits in one catch-all, so a failed cast or a null holder stops the work silently,
  // possibly before nested scrolling is turned off or before any listener is added.
  try {
    // Only a CoordinatorLayout is handled; any other view, including null, returns before the
    // refresh layout is touched.
    if (!(viewToBind instanceof CoordinatorLayout)) {
      return;
    }
    SmartRefreshLayout refreshLayout =
            ((SmartRefreshLayout) refreshLayoutHolder.getRefreshLayout());
    ((View) refreshLayout).setNestedScrollingEnabled(false);

    ViewGroup viewGroup =
             (ViewGroup) viewToBind;

    // Only direct children are scanned, from last to first, so an AppBarLayout nested deeper is
    // not found; each call adds a new listener object, so calling twice registers two.
    for (
        int index = viewGroup.getChildCount() - 1;
        index >= 0; index--
    ) {
      View viewChild = viewGroup.getChildAt((index));

      if (viewChild instanceof AppBarLayout) {
        ((AppBarLayout)viewChild)
            .addOnOffsetChangedListener(new AppBarOffsetListener(appBarCallback));

      }

    }

  } catch (Throwable ignored) {

  }

}

}
