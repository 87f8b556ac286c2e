/*
 * Holds the signed-in user's account data, including the token and identity fields. mobile,
 * nickname, sex and thumb have setters, so profile edits can be applied to this object while the
 * other fields stay as loaded.
 */
package com.user.quhua.model.entity;

/**
 * The signed-in user; ispassword is 1 when the account has no password yet and must set one.
 */
public class UserEntity {
    /**
     * uid is a long, as in the other user entities.
     */
    private long uid;
    private String idnumber;
    /**
     * Http reads its token from SPUtil.getToken, not from this field.
     */
    private String token;
    private String mobile;
    private int ispassword;
    private String nickname;
    private int sex;
    private String thumb;

    public long getUid() {
        return uid;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIspassword() {
        return ispassword;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
