// Stand-in for the Google Cast framework, which no registry serves.
package com.google.android.gms.cast.framework

import android.content.Context
import android.view.Menu

object CastButtonFactory {
    /**
     * Only finds the item; the Cast framework also attaches its route button.
     */
    @JvmStatic
    fun setUpMediaRouteButton(context: Context, menu: Menu, menuResourceId: Int) = menu.findItem(menuResourceId)
}
