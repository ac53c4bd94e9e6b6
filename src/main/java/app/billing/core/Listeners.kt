/*
 * Holds one shared click listener that does nothing, for the billing screen.
 */
package app.billing.core

import android.view.View

object Listeners {
    /** Swallows taps on the progress overlay, so that the cards under it wait for their prices. */
    @JvmField
    val PROGRESS_CLICK_LISTENER = View.OnClickListener { }
}
