/*
 * Holds the sign-in streak and point total. For example, days 3 means three sign-ins in a row.
 */
package com.user.quhua.model.entity;

/**
 * Daily sign-in state: days the sign-ins in a row, integral the points.
 */
public class SignEntity {
    private int days;
    private int integral;

    public int getDays() {
        return days;
    }

    public int getIntegral() {
        return integral;
    }
}
