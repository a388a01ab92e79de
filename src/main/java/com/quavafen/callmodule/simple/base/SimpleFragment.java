/*
 * Base fragment whose subclass must store its binding with setBinding inside initBinding, because
 * onCreateView returns that binding's root. onResume marks the fragment visible, runs lazyLoad
 * once per instance and then calls doFragmentVisible. onPause marks it hidden and calls
 * doFragmentHide. It is also a CoroutineScope over a MainScope that is cancelled in onDestroy.
 */
package com.quavafen.callmodule.simple.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Base of the call module's fragments: the subclass inflates its binding, then sets up its views;
 * the first time the fragment is shown it loads its data (lazyLoad), and each time it is shown or
 * hidden it is told so. Coroutines run on the main thread while the fragment lives.
 */
public abstract class SimpleFragment<T extends ViewBinding> extends Fragment implements CoroutineScope {

    private final CoroutineScope scope = CoroutineScopeKt.MainScope();
    private T binding;
    protected FragmentActivity mActivity;
    /**
     * Set on the first onResume and never cleared, so lazyLoad runs once per instance, even if the
     * view is recreated.
     */
    private boolean loaded;
    private boolean visibleToUser;

    public abstract void initBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void initView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept from attach to detach; it is null outside that window.
        mActivity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initBinding must store a binding through setBinding, or the next line throws a
        // NullPointerException.
        initBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleToUser = true;
        // First resume only, and lazyLoad runs before doFragmentVisible.
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
        doFragmentVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag drops before doFragmentHide runs, so the hook already sees isVisibleToUser as
        // false.
        visibleToUser = false;
        doFragmentHide();
    }

    public void lazyLoad() {
    }

    public void doFragmentVisible() {
    }

    public void doFragmentHide() {
    }

    public boolean isVisibleToUser() {
        return visibleToUser;
    }

    public T getBinding() {
        return binding;
    }

    public void setBinding(T binding) {
        this.binding = binding;
    }

    public <VM extends ViewModel> VM getFragmentScopeViewModel(@NonNull Class<VM> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    @NonNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onDestroy() {
        // The coroutines are cancelled in onDestroy, not onDestroyView, so work launched here
        // keeps running after the view is gone.
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }
}
