package com.xm.ark.adcore.core;

public interface ValueSupplier<T> {

    /**
     * @return the supplied value
     */
    T get();
}
