// Stand-in for the Google Cast framework, which no registry serves: the Cast button factory.
package g4

import android.content.Context
import android.view.Menu

object a_2 {
    /** Would set up the Cast button on the menu's item; returns that item. */
    @JvmStatic
    fun a(context: Context, menu: Menu, menuResourceId: Int) = menu.findItem(menuResourceId)
}
