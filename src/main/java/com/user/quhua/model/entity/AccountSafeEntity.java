/*
 * Holds account-security data. Its fields are private and have only getters, so an instance keeps
 * whatever values it was filled with.
 */
package com.user.quhua.model.entity;

/**
 * The bound phone and, as 1 or 0, whether WeChat, QQ and Weibo are bound.
 */
public class AccountSafeEntity {
    private String mobile;
    private int weixin;
    private int qq;
    private int weibo;

    public String getMobile() {
        return mobile;
    }

    public int getWeixin() {
        return weixin;
    }

    public int getQq() {
        return qq;
    }

    public int getWeibo() {
        return weibo;
    }
}
