package com.obraren.tool.base.live;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A LiveData the owner can set, with an observe form that skips null values.
 */
public class Live<T> extends MutableLiveData<T> {

    public Live() {
        super();
    }

    public Live(T value) {
        super(value);
    }

    public void observeNonNull(LifecycleOwner owner, Observer<T> observer) {
        observe(owner, value -> {
            if (value != null) {
                observer.onChanged(value);
            }
        });
    }
}
