// Stand-in for the player library (not served; named as PlayerController names it): an option value.
// PlayerController only names this type, so it has no members.
package com.kk.taurus.playerbase.receiver;

public class i {
}
