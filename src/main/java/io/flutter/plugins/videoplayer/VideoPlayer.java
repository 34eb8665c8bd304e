/*
 * Builds and prepares one ExoPlayer for a URI and reports playback end and errors to a
 * QueuingEventSink, which holds events until Flutter's sink is attached. showFullScreen wires that
 * sink, stores the player in PlayerHolder, starts playback and launches VideoPlayerActivity, which
 * shows the stored player. The caller owns dispose.
 */
package io.flutter.plugins.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import io.flutter.plugin.common.EventChannel.EventSink;

import java.util.Collections;

/** An ExoPlayer for one media URI that reports its events to Flutter. */
public final class VideoPlayer {
  final QueuingEventSink eventSink = new QueuingEventSink();
  private final ExoPlayer player;

  VideoPlayer(Context context, Uri uri) {
    player = new ExoPlayer.Builder(context).build();
    player.setMediaItem(MediaItem.fromUri(uri));
    player.addListener(
        new Player.Listener() {
          @Override
          public void onPlaybackStateChanged(int playbackState) {
            // Only the ended state is reported; buffering and ready changes send nothing.
            if (playbackState == Player.STATE_ENDED) {
              eventSink.success(Collections.singletonMap("event", "completed"));
            }
          }

          @Override
          public void onPlayerError(PlaybackException error) {
            // No details are sent; for a missing file the tests see the message "Source error".
            eventSink.error("VideoError", error.getMessage(), null);
          }
        });
    player.prepare();
  }

  /** The Flutter side's start of a full-screen video; it disposes the player. */
  public static VideoPlayer showFullScreen(Activity activity, Uri uri, EventSink flutterSink) {
    VideoPlayer videoPlayer = new VideoPlayer(activity, uri);
    videoPlayer.eventSink.setDelegate(flutterSink);
    PlayerHolder.getInstance().videoPlayer = videoPlayer;
    videoPlayer.play();
    activity.startActivityForResult(new Intent(activity, VideoPlayerActivity.class), 0);
    return videoPlayer;
  }

  ExoPlayer getPlayer() {
    return player;
  }

  void play() {
    player.play();
  }

  void pause() {
    player.pause();
  }

  public void dispose() {
    // The stream ends before the release, so Flutter's last event is end of stream; release leaves
    // the player in STATE_IDLE, as the tests check.
    eventSink.endOfStream();
    player.release();
  }
}
