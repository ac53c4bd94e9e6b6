/*
 * Finishes BillingManager.context if set; when it's null, exit does nothing.
 */
package my.billing.lib

import app.billing.core.BillingManager

/** Closes the subscription screen, the activity that the billing manager serves. */
object BillingExit {
    @JvmStatic
    fun exit() {
        BillingManager.context?.finish()
    }
}
