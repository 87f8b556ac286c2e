/*
 * A generic page of items, where T is the list type, for example a List of CommentBean in
 * CircleMsgEntity. page and pagecount let a caller tell whether more pages remain.
 */
package com.user.quhua.model.entity;

/**
 * One page of a list: the items, this page number and the page count.
 */
public class ResultListBean<T> {
    private T list;
    private int page;
    private int pagecount;

    public T getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPagecount() {
        return pagecount;
    }
}
