// Stand-in for the player library (not served; named as PlayerController names it): the source of a video to play.
// PlayerController only names this type, so it has no members.
package com.kk.taurus.playerbase.entity;

public class DataSource {
}
