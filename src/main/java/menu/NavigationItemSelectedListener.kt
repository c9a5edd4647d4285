/*
 * Maps each link item to a URL string resource and opens that URL with ACTION_VIEW from the drawer
 * view's context.
 */
package menu

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import com.google.android.material.navigation.NavigationView
import com.ralletor.clickshare.presenter.R
import com.ralletor.clickshare2.ui.MenuNavigationView

/**
 * The drawer's links: support, about and policy open their page in the browser. Other items
 * (the switches and the footer) do nothing when tapped.
 */
class NavigationItemSelectedListener(
    private val kind: Int,
    private val owner: MenuNavigationView
) : NavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val url = when (item.itemId) {
            R.id.nav_support -> R.string.url_support
            R.id.nav_about -> R.string.url_about
            R.id.nav_policy -> R.string.url_policy
            else -> return false
        }
        val context = owner.context
        // The view's context may not be an activity, and starting an activity outside one needs
        // FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(url)))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        // Returning false keeps the tapped link from showing as the selected item.
        return false
    }
}
