package io.flutter.plugins.videoplayer;

/** View ids used by the plugin. */
public final class ResourceIds {

  /**
   * The player view that VideoPlayerActivity looks up in onCreate.
   */
  public static final int playerViewId = R.id.player_view;
}
