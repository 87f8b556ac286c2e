// Stand-in for the player library (not served; named as PlayerController names it): a receiver of player events.
// PlayerController only names this type, so it has no members.
package com.kk.taurus.playerbase.receiver;

public interface k {
}
