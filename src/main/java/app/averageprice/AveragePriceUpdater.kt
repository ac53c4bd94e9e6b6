/*
 * Runnable that writes a looked-up pair of average prices into the report's price block. Each
 * price is formatted through its own string resource, and each line whose price is null is hidden.
 */
package app.averageprice

import android.view.View
import android.widget.TextView
import com.dalralix.vincheck.R
import com.dalralix.vincheck.models.AveragePriceItem

/** Shows the two prices in the report's price block; the block stays hidden when neither was found. */
class AveragePriceUpdater(private val item: AveragePriceItem, private val manager: AveragePriceManager) : Runnable {
    override fun run() {
        val body = manager.view.body
        show(body.primaryText, R.string.average_price_new, item.newCars)
        show(body.secondaryText, R.string.average_price_used, item.usedCars)
        body.root.visibility = if (item.newCars == null && item.usedCars == null) View.GONE else View.VISIBLE
    }

    private fun show(text: TextView, label: Int, price: String?) {
        // A null price leaves the text null rather than showing a label with nothing in it. The
        // resource gets the price as its only format argument.
        text.text = price?.let { manager.context.getString(label, it) }
        text.visibility = if (price == null) View.GONE else View.VISIBLE
    }
}
