/*
 * Event carrying an int type code and optional data. The empty constructor gives type 0, and the
 * one-argument constructor leaves the data null.
 */
package com.telmeno.core.base.common;

/**
 * 事件总线上传递的事件：事件类型加一份可选的数据。
 *
 * @param <T> 数据类型
 */
public class BaseEvent<T> {

    private int what;
    private T data;

    public BaseEvent() {
    }

    public BaseEvent(int what) {
        this.what = what;
    }

    public BaseEvent(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public T getData() {
        return data;
    }
}
