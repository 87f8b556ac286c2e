// Stand-in for the player library's decoder plan (not served; short name as the app calls it): an
// id, the decoder's class name and a description.
package com.kk.taurus.playerbase.entity;

public class a_2 {
    public final int id;
    public final String className;
    public final String desc;

    public a_2(int id, String className, String desc) {
        this.id = id;
        this.className = className;
        this.desc = desc;
    }
}
