// Stand-in for Flutter's embedding, which no registry serves.
package io.flutter.embedding.android

import android.content.Context
import android.os.Bundle
import android.view.View

interface SplashScreen {
    fun createSplashView(context: Context, savedInstanceState: Bundle?): View

    fun transitionToFlutter(onTransitionComplete: Runnable)

    fun doesSplashViewRememberItsTransition(): Boolean = false

    fun saveSplashScreenState(): Bundle? = null
}
