/*
 * Stand-in for the YouTube Android Player API, which no registry serves here: the reason a player
 * failed to start. The stand-in player always starts, so it has no values.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
