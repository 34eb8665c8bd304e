// Stand-in for Flutter's embedding, which no registry serves.
package io.flutter.embedding.android

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

/** Shows the splash until the main looper runs, then an empty view where Flutter would draw. */
open class FlutterActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val splashScreen = provideSplashScreen() ?: return setContentView(View(this))
        setContentView(splashScreen.createSplashView(this, savedInstanceState))
        Handler(Looper.getMainLooper()).post {
            // Shows a plain View after one looper pass; Flutter waits for its first frame.
            splashScreen.transitionToFlutter { setContentView(View(this)) }
        }
    }

    open fun provideSplashScreen(): SplashScreen? = null
}
