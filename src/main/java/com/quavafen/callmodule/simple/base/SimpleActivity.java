/*
 * Base activity that shows a layout by id, binds its root view to the ViewBinding type named as
 * the subclass's type argument, and then calls initView. It is also a CoroutineScope over a
 * MainScope that is cancelled in onDestroy, so work that subclasses launch stops with the
 * activity.
 */
package com.quavafen.callmodule.simple.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Base of the call module's screens: shows the layout it is given, binds it to the subclass's
 * ViewBinding type and runs coroutines on the main thread while the activity lives.
 */
public abstract class SimpleActivity<T extends ViewBinding> extends AppCompatActivity implements CoroutineScope {

    private final int layoutId;
    /**
     * A main-dispatcher scope whose context this activity exposes as its own.
     */
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();
    private T binding;

    public SimpleActivity(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        ViewGroup content = findViewById(android.R.id.content);
        // The first child of the content frame is the root of the layout just set. The binding is
        // made before initView, so initView can read it.
        binding = bindingOf(getClass(), content.getChildAt(0));
        initView(savedInstanceState);
    }

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public T getBinding() {
        return binding;
    }

    public void setBinding(T binding) {
        this.binding = binding;
    }

    public <VM extends ViewModel> VM getActivityScopeViewModel(@NonNull Class<VM> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    @NonNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    @Override
    protected void onDestroy() {
        // Cancels every coroutine launched on this activity before it is destroyed.
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }

    /** The binding class is the first type argument the subclass gives; its static bind(View) binds the shown layout. */
    @SuppressWarnings("unchecked")
    static <T> T bindingOf(Class<?> cls, View root) {
        // Walks up the class chain, so a subclass of a subclass still finds a binding type
        // declared higher up.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    // Takes the first type argument that is a ViewBinding class and calls its
                    // static bind(View). A missing or failing bind becomes an
                    // IllegalStateException.
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        try {
                            return (T) ((Class<?>) arg).getMethod("bind", View.class).invoke(null, root);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
        // No ViewBinding type argument was found, so the binding stays null.
        return null;
    }
}
