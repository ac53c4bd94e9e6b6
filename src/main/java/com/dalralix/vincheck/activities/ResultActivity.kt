package com.dalralix.vincheck.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.auction.scrape.AuctionFetcher
import app.auction.scrape.AuctionLoader
import app.ui.AdsResultAdapter
import app.vin.analytics.Analytics
import app.vin.listeners2.AuctionsDisableClickListener
import app.vin.listeners2.ParsedItemsFilterRunnable
import app.vin.listeners2.ResultListSetupRunnable
import app.vin.listeners2.ResultNothingFoundRunnable
import app.viewbinding.DetailsBinding
import com.dalralix.vincheck.models.GoogleProgressBar
import com.dalralix.vincheck.models.ParsedItem
import com.github.kittinunf.fuel.core.FuelManager
import com.google.android.gms.ads.AdLoader
import com.google.gson.Gson
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The report of one VIN: started with "vin" it decodes the VIN, started with "date" it shows the
 * report saved at that time.
 */
class ResultActivity : AppCompatActivity() {

    lateinit var _binding: DetailsBinding
    lateinit var parsedItems: MutableList<ParsedItem>
    lateinit var recyclerView: RecyclerView
    lateinit var layoutManager: RecyclerView.LayoutManager
    lateinit var adapter: RecyclerView.Adapter<*>

    @JvmField
    var smallAdLoader: AdLoader? = null
    @JvmField
    var bigAdLoader: AdLoader? = null
    @JvmField
    var smallAdsHolder: AdsResultAdapter.AdsViewHolder? = null
    @JvmField
    var bigAdsHolder: AdsResultAdapter.AdsViewHolder? = null

    /** The report's time: its key in the history. */
    @JvmField
    var startTime = System.currentTimeMillis()

    @OptIn(DelicateCoroutinesApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DetailsBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        GoogleProgressBar.start(this, _binding.progress)

        val date = intent.getStringExtra("date")
        if (date != null) {
            startTime = date.toLong()
            parsedItems = history()[startTime].orEmpty().toMutableList()
            showDecoded()
        } else {
            val vin = intent.getStringExtra("vin").orEmpty()
            GlobalScope.launch {
                parsedItems = mutableListOf(ParsedItem("VIN", "VIN", vin))
                parsedItems.addAll(fetchNhtsaDecode(vin))
                showDecoded()
            }
        }
    }

    /** Shows the report's rows, or the "nothing found" row when no source gave any. */
    private fun showDecoded() {
        runOnUiThread(if (parsedItems.size > 1) ParsedItemsFilterRunnable(this) else ResultNothingFoundRunnable(this))
    }

    fun showParsedItems(items: MutableList<ParsedItem>) {
        runOnUiThread(ResultListSetupRunnable(this, items))
    }

    /** The decode has ended and its rows are shown. */
    fun onParsingFinished() {
        if (intent.getStringExtra("date") == null) saveToHistory(parsedItems)
        if (getSharedPreferences("settings", MODE_PRIVATE).getBoolean("auctions_enabled", true)) showAuctions()
    }

    fun saveToHistory(items: List<ParsedItem>) {
        val history = history().toMutableMap()
        history[startTime] = items
        getSharedPreferences("history", Context.MODE_PRIVATE).edit()
            .putString("history_items", Gson().toJson(history)).apply()
    }

    private fun history(): Map<Long, List<ParsedItem>> =
        getSharedPreferences("history", Context.MODE_PRIVATE).getString("history_items", null)
            ?.let { Gson().fromJson<Map<Long, List<ParsedItem>>>(it, ParsedItemMapTypeToken().type) }.orEmpty()

    fun logEvent(name: String, params: Map<String, String>?) {
        Analytics.logEvent(this, name, params)
    }

    /** The auction block: a new decode looks the VIN up on the auction sites, a saved report shows its saved block. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun showAuctions() {
        _binding.header.root.visibility = View.VISIBLE
        _binding.header.logo.setOnClickListener(AuctionsDisableClickListener(this, getSharedPreferences("settings", MODE_PRIVATE)))
        val vin = if (intent.getStringExtra("date") == null) intent.getStringExtra("vin") else null
        val loader = AuctionLoader(RunActivityForResultRef(this), this, _binding, startTime, AnalyticLogRef(this), vin)
        GlobalScope.launch { AuctionFetcher(loader).fetch() }
    }

    /** A tapped auction photo opens the photos full screen. */
    fun runActivityForResultCallBack(position: Int, imagePaths: List<String>) {
        startActivity(Intent(this, FullImageActivity::class.java).putStringArrayListExtra("images", ArrayList(imagePaths)).putExtra("position", position))
    }

    companion object {
        /** The one HTTP manager of the report's sources. */
        @JvmField
        val fuelManager: FuelManager = FuelManager.instance
    }
}
