package com.obraren.tool.network.core;

/**
 * The envelope of a server answer; {@code data} is what the caller asked for.
 */
public class ResponseBean<T> {
    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
