// Stand-in for the player library (not served; named as PlayerController names it): a listener of play events.
// PlayerController only names this type, so it has no members.
package com.kk.taurus.playerbase.event;

public interface d {
}
