// Stand-in for the Google Cast framework, which no registry serves.
package com.google.android.gms.cast.framework.media.widget

/**
 * Empty here; the Cast framework's version shows playback controls.
 */
open class ExpandedControllerActivity : android.app.Activity()
