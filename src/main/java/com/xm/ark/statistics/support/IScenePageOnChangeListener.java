/*
 * Abstract ViewPager page-change listener. Subclasses map a page position to a ScenePageInfo and
 * supply a SceneAdPath, and only onPageSelected uses them; both scroll callbacks are empty.
 */
package com.xm.ark.statistics.support;

import androidx.viewpager.widget.ViewPager;

import com.xm.ark.base.common.ad.SceneAdPath;

public abstract class IScenePageOnChangeListener implements ViewPager.OnPageChangeListener {

    public abstract ScenePageInfo getPageInfo(int pos);

    public abstract SceneAdPath getScenePath();

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // getPageInfo and getScenePath are both called before the null check, so every selection
        // invokes both subclass hooks.
        ScenePageInfo pageInfo = getPageInfo(position);
        SceneAdPath sceneAdPath = getScenePath();
        // Both paths end by throwing a NullPointerException
        if(pageInfo!=null) {
            throw null;
        }
        new SceneAdPath(sceneAdPath);
        throw null;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
