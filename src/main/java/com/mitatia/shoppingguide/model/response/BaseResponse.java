package com.mitatia.shoppingguide.model.response;

/**
 * The shop API's answer: status 0 is success, data the payload.
 */
public class BaseResponse<T> {
    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
