/*
 * Base for reward dialog contents: the constructor inflates the subclass layout and keeps its
 * root, findView looks up children, and subclasses fill the views in bindData.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.xm.ark.base.beans.AdModuleExcitationBean;

public abstract class RewardContainer {

    private final View rootView;
    RewardCallback listener;

    public RewardContainer(Context context, ViewGroup parent, RewardCallback listener) {
        this.listener = listener;
        // getLayoutId runs here, before any subclass constructor body, so overrides must not read
        // subclass fields; with attachToRoot false, the caller must add the root to a parent.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
    }

    @LayoutRes
    abstract int getLayoutId();

    public <T extends ViewGroup> T getRootView() {
        // Unchecked cast, so a type that does not match the layout's root fails with
        // ClassCastException where the caller uses the result.
        return (T) rootView;
    }

    public <T extends View> T findView(@IdRes int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public abstract void bindData(AdModuleExcitationBean excitationBean);
}
