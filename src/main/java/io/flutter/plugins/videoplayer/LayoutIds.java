package io.flutter.plugins.videoplayer;

/** Layouts used by the plugin. */
public final class LayoutIds {

  /** The layout VideoPlayerActivity shows: just the player view. */
  public static final int playerLayout = R.layout.video_player_activity;
}
