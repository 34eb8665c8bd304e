package plugins.chromecast

import android.view.Menu
import com.studiobloom.R
import j4.a_2

class ExpandedControlsActivity : a_2() {

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.cast_expanded_controller_menu, menu)
        // Runs after inflating, so the media_route_menu_item entry already exists.
        g4.a_2.a(this, menu, R.id.media_route_menu_item)
        // True keeps the menu shown.
        return true
    }
}
