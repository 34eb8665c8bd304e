/*
 * Hosts the Flutter app, supplying a new SplashScreenDelegate whenever the activity asks for its
 * splash.
 */
package com.studiobloom

import app.splash.SplashScreenDelegate
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.SplashScreen

class MainActivity : FlutterActivity() {
    override fun provideSplashScreen(): SplashScreen = SplashScreenDelegate()
}
