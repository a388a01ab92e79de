/*
 * Base fragment that inflates getLayoutId and runs initView once the view exists. It defers
 * initData until the view exists and the fragment is visible to the user. Both onViewCreated and
 * setUserVisibleHint try the deferred load, so whichever comes last triggers it, and mIsInitData
 * limits it to one call per instance.
 */
package com.xm.ark.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * SDK 页面 Fragment 的基类：按布局创建视图，可见时才初始化数据
 */
public abstract class BaseFragment extends Fragment {

    protected View mRootView;
    protected boolean mIsInitData;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        tryInitData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryInitData();
    }

    private void tryInitData() {
        // Example: in a pager the view is created while hidden, so initData waits for
        // setUserVisibleHint(true); a hint set before onCreateView is retried from onViewCreated.
        if (!mIsInitData && mRootView != null && getUserVisibleHint()) {
            mIsInitData = true;
            initData();
        }
    }

    public <T extends View> T findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * @return true 表示已处理返回键
     */
    public boolean onBackPressed() {
        return false;
    }
}
