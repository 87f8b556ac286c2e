// Stand-in for the player library (not served; named as PlayerController names it): a provider of data sources.
// PlayerController only names this type, so it has no members.
package com.kk.taurus.playerbase.provider;

public interface a_2 {
}
