/*
 * Keeps the List<AveragePriceItem> type at runtime so Gson can deserialize cached prices as typed
 * items.
 */
package app.averageprice

import com.google.gson.reflect.TypeToken
import com.dalralix.vincheck.models.AveragePriceItem

class PriceListTypeToken : TypeToken<List<AveragePriceItem>>()
