/*
 * Robolectric tests that drive the app as the Flutter and Cast sides would: playback through
 * showFullScreen and VideoPlayerActivity, the splash hand-off, the Cast menu, and
 * QueuingEventSink's buffering. RecordingSink flattens every event into one list, so order can be
 * checked with plain list equality. idleUntil advances the paused main looper so ExoPlayer
 * callbacks arrive, and play() bundles launch, wait and back press. StartExample runs the same
 * path on a file named by the media property and only prints.
 */
package io.flutter.plugins.videoplayer

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.exoplayer2.Player
import com.studiobloom.MainActivity
import com.studiobloom.R
import io.flutter.plugin.common.EventChannel.EventSink
import java.io.File
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import plugins.chromecast.ExpandedControlsActivity

/** Flutter's event sink: prints and records each event. */
class RecordingSink : EventSink {
    val events = mutableListOf<Any?>()

    override fun success(event: Any?) {
        println("Flutter event: $event")
        events += event
    }

    /**
     * Errors become strings such as "error VideoError: Source error" in the same list, so their
     * order against other events stays checkable.
     */
    override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) = success("error $errorCode: $errorMessage")

    override fun endOfStream() = success("end of stream")
}

/** Idles the main looper in steps while the player works, until done. */
fun idleUntil(done: () -> Boolean) {
    // At most 1000 rounds, about 20 seconds of looper time; if done never turns true, it returns
    // quietly and the caller's asserts fail.
    repeat(1000) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // The real sleep gives ExoPlayer's own playback thread time, which idling the looper does
        // not provide.
        Thread.sleep(5)
    }
}

/** Starts the Cast screen as the Cast framework does; returns its menu. */
fun castMenu() = shadowOf(Robolectric.buildActivity(ExpandedControlsActivity::class.java).setup().get()).optionsMenu

/** Plays the file full screen as the Flutter side does, pressing back if an event comes first. */
fun play(app: Activity, path: String, flutterSink: RecordingSink): Pair<VideoPlayer, VideoPlayerActivity> {
    val videoPlayer = VideoPlayer.showFullScreen(app, Uri.fromFile(File(path)), flutterSink)
    // The Intent that showFullScreen just started, so the activity is launched as it would be on a
    // device.
    val video = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(app).nextStartedActivity)
        .setup().get()
    // Stops waiting once the activity finishes by itself or Flutter gets any event, whether
    // completed or an error.
    idleUntil { video.isFinishing || flutterSink.events.isNotEmpty() }
    // The clip finishes the activity by itself with RESULT_CANCELED; a missing file leaves it
    // open, and this back press ends it with RESULT_OK.
    if (!video.isFinishing) video.onBackPressedDispatcher.onBackPressed()
    return videoPlayer to video
}

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val flutterSink = RecordingSink()
    /**
     * JUnit builds a fresh AppTest for each test, so every test launches from its own activity.
     */
    private val app = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val clip = "src/test/resources/clip.wav"

    @Test
    fun mainActivityShowsSplashThenFlutterView() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // Before the looper runs, the first child is the splash view with this background colour.
        assertEquals(0xFF1B5E20.toInt(), (content.getChildAt(0).background as ColorDrawable).color)
        // Running the posted transition replaces the splash with the plain View that the
        // FlutterActivity stub uses.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View::class.java, content.getChildAt(0).javaClass)
    }

    @Test
    fun castMenuHoldsCastItem() {
        assertEquals("Cast", castMenu().findItem(R.id.media_route_menu_item).title)
    }

    @Test
    fun playsClipToEndThenFinishesCanceled() {
        val (videoPlayer, activity) = play(app, clip, flutterSink)
        // The activity shows the same player instance that PlayerHolder holds.
        assertSame(videoPlayer.player, activity.playerView.player)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        videoPlayer.dispose()
        // completed comes from STATE_ENDED and end of stream from dispose, with no error between
        // them.
        assertEquals(listOf(mapOf("event" to "completed"), "end of stream"), flutterSink.events)
        assertEquals(Player.STATE_IDLE, videoPlayer.player.playbackState)
    }

    @Test
    fun missingFileReportsErrorAndBackFinishesOk() {
        val activity = play(app, "missing.wav", flutterSink).second
        // Only the error arrives; there is no completed event, and no end of stream because
        // dispose is not called here.
        assertEquals(listOf("error VideoError: Source error"), flutterSink.events)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun resumesOnlyIfPlayingWhenLeftAndKeepsScreenOn() {
        val videoPlayer = VideoPlayer.showFullScreen(app, Uri.fromFile(File(clip)), flutterSink)
        val player = videoPlayer.player
        // Looped, since the clip plays out at once here.
        player.repeatMode = Player.REPEAT_MODE_ONE
        val controller =
            Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Waits for real playback, so that pausing the activity has something to stop.
        idleUntil(player::isPlaying)
        controller.pause()
        assertFalse(player.playWhenReady)
        controller.resume()
        assertTrue(player.playWhenReady)
        val flags = controller.get().window.attributes.flags
        assertTrue(flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        // Paused from the Flutter side first, so the next pause and resume must leave it paused;
        // resume restarts the player only if it was playing when left.
        videoPlayer.pause()
        controller.pause().resume()
        assertFalse(player.playWhenReady)
        controller.get().onBackPressedDispatcher.onBackPressed()
        controller.destroy()
        // Looping is turned off so the clip can reach its end after the activity is gone.
        player.repeatMode = Player.REPEAT_MODE_OFF
        videoPlayer.play()
        idleUntil { !player.isPlaying }
        // Back before the clip ended gives RESULT_OK, as in the missing-file case.
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        videoPlayer.dispose()
    }

    @Test
    fun queuesEventsUntilFlutterSinkIsSetAndDropsThoseAfterEndOfStream() {
        val sink = QueuingEventSink()
        sink.success("first")
        sink.endOfStream()
        // Dropped, because the stream has already ended.
        sink.success("late")
        sink.setDelegate(flutterSink)
        // The second delegate call replays nothing, so each queued event reaches the sink once.
        sink.setDelegate(flutterSink)
        assertEquals(listOf("first", "end of stream"), flutterSink.events)
    }
}

/** The README's start, on the file that -Dmedia names. */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        val app = Robolectric.buildActivity(MainActivity::class.java)
        val content = app.create().get().findViewById<ViewGroup>(android.R.id.content)!!
        // Prints the splash view's class; the next print shows what is there after the lifecycle
        // steps.
        println("MainActivity shows ${content.getChildAt(0).javaClass.simpleName}")
        app.start().resume().visible()
        println("then ${content.getChildAt(0).javaClass.simpleName}")

        // If -Dmedia is not set, the path is null and the call fails before anything plays.
        val (videoPlayer, video) = play(app.get(), System.getProperty("media"), RecordingSink())
        println("VideoPlayerActivity result: ${shadowOf(video).resultCode}")
        // Disposed here, since nothing else in this path releases the player.
        videoPlayer.dispose()

        val menu = castMenu()
        repeat(menu.size()) { println("Cast menu item: ${menu.getItem(it).title}") }
    }
}
