package com.obraren.tool.network.response;

/**
 * The answer to a request: the parsed data, or the failure's code and message.
 */
public interface IResponse<T> {
    void onSuccess(T data);

    void onFailure(String code, String msg);
}
