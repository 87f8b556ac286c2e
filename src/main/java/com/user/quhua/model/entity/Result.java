/*
 * Wraps every API reply, with data typed by T so one class serves every endpoint. For example,
 * Http delivers Result<List<HomeMultipleItem>> for recommended works.
 */
package com.user.quhua.model.entity;

/**
 * Reply of every API call: code (200 is success), msg and data; isEnd is 1 on the last page of a paged list, page is the page number answered.
 */
public class Result<T> {
    private int code;
    private String msg;
    private T data;
    /**
     * isEnd 1 means there is no further page to request.
     */
    private int isEnd;
    private int page;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public int getPage() {
        return page;
    }
}
