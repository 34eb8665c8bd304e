/*
 * Holds one VideoPlayer for the whole process, so showFullScreen can hand it to the activity it
 * starts; each later call replaces the earlier player.
 */
package io.flutter.plugins.videoplayer;

/** Holds the video player that VideoPlayerActivity shows. */
final class PlayerHolder {
  private static final PlayerHolder instance = new PlayerHolder();
  VideoPlayer videoPlayer;

  static PlayerHolder getInstance() {
    return instance;
  }

  VideoPlayer getVideoPlayer() {
    return videoPlayer;
  }
}
