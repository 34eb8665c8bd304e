package app.splash

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.studiobloom.R
import io.flutter.embedding.android.SplashScreen

/**
 * Splash screen shown by Flutter before its first frame is drawn.
 */
class SplashScreenDelegate : SplashScreen {

    /**
     * Transitions to Flutter immediately, without any animation.
     */
    override fun transitionToFlutter(onTransitionComplete: Runnable) {
        // Immediately run the completion callback
        onTransitionComplete.run()
    }

    /**
     * Inflates the splash screen layout.
     */
    override fun createSplashView(context: Context, savedInstanceState: Bundle?): View {
        // Passing a null root means layout_ attributes on the layout's top element are ignored,
        // and the view comes back unattached for Flutter to place.
        return LayoutInflater.from(context).inflate(R.layout.activity_splash, null)
    }

    /**
     * Uses the interface's default answer.
     */
    override fun doesSplashViewRememberItsTransition(): Boolean {
        // Pairs with saveSplashScreenState below; both keep the interface defaults.
        return super.doesSplashViewRememberItsTransition()
    }

    /**
     * Uses the interface's default saved state.
     */
    override fun saveSplashScreenState(): Bundle? {
        return super.saveSplashScreenState()
    }
}
