// Stand-in for the player library (not served; short names as PlayerController names them): a
// group of receivers, and (a_2) a listener of receiver events. PlayerController only names these
// types, so they have no members.
package com.kk.taurus.playerbase.receiver;

public interface j {
    interface a_2 {
    }
}
