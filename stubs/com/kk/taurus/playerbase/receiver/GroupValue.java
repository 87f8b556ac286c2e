// Stand-in for the player library (not served; named as PlayerController names it): the values shared by the receivers of a player.
// PlayerController only names this type, so it has no members.
package com.kk.taurus.playerbase.receiver;

public class GroupValue {
}
