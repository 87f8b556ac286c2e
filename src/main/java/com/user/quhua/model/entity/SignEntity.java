package com.user.quhua.model.entity;

/**
 * Daily sign-in state: isSign is 1 when signed in today, days the sign-ins in a row, integral the points.
 */
public class SignEntity {
    private int isSign;
    private int days;
    private int integral;

    public int getIsSign() {
        return isSign;
    }

    public int getDays() {
        return days;
    }

    public int getIntegral() {
        return integral;
    }
}
