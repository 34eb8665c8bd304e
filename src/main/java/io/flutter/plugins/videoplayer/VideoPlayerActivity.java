/*
 * Shows the player held by PlayerHolder full screen and finishes with a result code when playback
 * ends or back is pressed. onCreate binds the view to that player and adds an end-of-playback
 * listener, which onDestroy removes again. onPause pauses playback and remembers whether it was
 * playing, so onResume restarts it only in that case and then hides the system bars.
 */
package io.flutter.plugins.videoplayer;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/** Full-screen activity that shows the shared video player. */
public class VideoPlayerActivity extends AppCompatActivity {

  /**
   * Static, so a value set here applies to every later instance until changed; with the defaults,
   * reaching the end yields RESULT_CANCELED while back yields RESULT_OK.
   */
  static int resultOnEnd = RESULT_CANCELED;
  static int resultOnBack = RESULT_OK;
  StyledPlayerView playerView;

  /** Lets the player view handle key events before the activity does. */
  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // The player view sees each key first, and the activity's default handling runs only when the
    // view returns false.
    return playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.playerLayout);
    playerController = PlayerHolder.getInstance().getVideoPlayer();
    playerController
        .getPlayer()
        .addListener(
            endListener = new Player.Listener() {
              @Override
              public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == Player.STATE_ENDED) {
                  setResult(resultOnEnd);
                  finish();
                }
              }
            });
    playerView = findViewById(ResourceIds.playerViewId);
    playerView.setPlayer(playerController.getPlayer());

    // Bound to this activity's lifecycle and enabled from the start, so back always sets
    // resultOnBack before finishing.
    getOnBackPressedDispatcher()
        .addCallback(
            this,
            new OnBackPressedCallback(true) {
              @Override
              public void handleOnBackPressed() {
                setResult(resultOnBack);
                finish();
              }
            });
  }

  VideoPlayer playerController;
  Player.Listener endListener;

  boolean wasPlaying = false;

  @Override
  protected void onPause() {
    // Read before pause(), because after pausing isPlaying() would report false.
    wasPlaying = playerController.getPlayer().isPlaying();
    playerController.pause();
    super.onPause();
  }

  @Override
  protected void onResume() {

    if (wasPlaying) {
      playerController.play();
      wasPlaying = false;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      ActionBar actionBar = getActionBar();
      if (actionBar != null) {
        actionBar.hide();
      }
    }
    // API 30 and later hide bars through WindowInsetsController, and older releases from KITKAT
    // use the system UI visibility flags.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      getWindow().setDecorFitsSystemWindows(false);
      if (getWindow().getInsetsController() != null) {
        getWindow()
            .getInsetsController()
            .hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
        // Hidden bars come back temporarily on a swipe.
        getWindow()
            .getInsetsController()
            .setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
      }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // Enable immersive mode and hide the system bars.
      getWindow()
          .getDecorView()
          .setSystemUiVisibility(
              View.SYSTEM_UI_FLAG_IMMERSIVE
                  | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                  | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                  | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                  | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                  | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    // Removing the listener leaves the PlayerHolder player holding no reference to this activity's
    // listener.
    playerController.getPlayer().removeListener(endListener);
    super.onDestroy();
  }
}
