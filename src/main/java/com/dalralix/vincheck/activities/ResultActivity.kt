/*
 * Report screen for one vehicle. For a new VIN, a background coroutine runs through the decoding
 * sources in turn until one returns rows; a saved report is instead read back from the history
 * preferences. showDecoded then shows the rows on the UI thread. onParsingFinished saves a new
 * report and starts the price lookup, the review request and the auction lookup, all keyed by
 * startTime. The companion also holds the history reader that HistoryActivity uses.
 */
package com.dalralix.vincheck.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.auction.scrape.AuctionFetcher
import app.auction.scrape.AuctionLoader
import app.averageprice.AveragePriceManager
import app.averageprice.averagePriceGetCoroutine
import app.ui.AdsResultAdapter
import app.vehicle.labels.VehicleLabels
import app.viewbinding.DetailsBinding
import app.vin.analytics.Analytics
import app.vin.listeners2.AuctionsDisableClickListener
import app.vin.listeners2.ConsentErrorListener
import app.vin.listeners2.LoadVinRushRunnable
import app.vin.listeners2.ParsedItemsFilterRunnable
import app.vin.listeners2.ResultCallbacks
import app.vin.listeners2.ResultDialogNoopListener
import app.vin.listeners2.ResultListSetupRunnable
import app.vin.listeners2.ResultNothingFoundRunnable
import app.vin.listeners2.ResultPollStarter
import app.vin.listeners2.ReviewFlowRunnable
import app.vin.listeners2.ReviewRequestListener
import app.vin.listeners2.StartPollingLambda
import app.vin.listeners2.StoragePermissionClickListener
import app.vin.listeners2.StoragePermissionResultConsumer
import app.vin.listeners2.StringMapTypeToken
import app.vin.listeners2.VinDecodeResultHandler
import com.dalralix.vincheck.R
import com.dalralix.vincheck.models.GoogleProgressBar
import com.dalralix.vincheck.models.ParsedItem
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.httpGet
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import java.io.File
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The report of one VIN: started with "vin" it decodes the VIN, started with "date" it shows the
 * report saved at that time.
 */
class ResultActivity : AppCompatActivity() {

    lateinit var _binding: DetailsBinding
    /**
     * For a new VIN this is assigned on the background coroutine, so it stays uninitialised until
     * that coroutine starts.
     */
    lateinit var parsedItems: MutableList<ParsedItem>
    lateinit var recyclerView: RecyclerView
    lateinit var layoutManager: RecyclerView.LayoutManager
    lateinit var adapter: RecyclerView.Adapter<*>

    @JvmField
    var menuItem: MenuItem? = null
    @JvmField
    var vinRushRequest: Any? = null
    @JvmField
    var vinRushStarted = false
    lateinit var storagePermissionLauncher: ActivityResultLauncher<String>

    @JvmField
    var smallAdLoader: AdLoader? = null
    @JvmField
    var bigAdLoader: AdLoader? = null
    @JvmField
    var smallAdsHolder: AdsResultAdapter.AdsViewHolder? = null
    @JvmField
    var bigAdsHolder: AdsResultAdapter.AdsViewHolder? = null

    lateinit var consentInformation: ConsentInformation
    @JvmField
    var topAdRequested = false
    @JvmField
    var bottomAdRequested = false
    /**
     * Read once, when the activity object is created, from the Remote Config values active at that
     * moment.
     */
    @JvmField
    var showInterstitial = FirebaseRemoteConfig.getInstance().getBoolean("show_interstitial_vin")
    @JvmField
    var interstitialAd: InterstitialAd? = null
    /** The store's review prompt; a test may hand in its own before the report is shown. */
    lateinit var manager: ReviewManager
    @JvmField
    var reviewInfo: ReviewInfo? = null

    /** The report's time: its key in the history. */
    @JvmField
    var startTime = System.currentTimeMillis()

    @OptIn(DelicateCoroutinesApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered first, since registerForActivityResult must run before the activity is
        // started.
        storagePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), StoragePermissionResultConsumer(this))
        _binding = DetailsBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        GoogleProgressBar.start(this, _binding.progress)
        // Ads start loading at once in both modes, without waiting for the decode.
        loadAds()

        val date = intent.getStringExtra("date")
        if (date != null) {
            // toLong throws NumberFormatException unless the extra is a history key written as a
            // number.
            startTime = date.toLong()
            // A time not in the history gives an empty list, so the nothing-found row is shown.
            parsedItems = history(this)[startTime].orEmpty().toMutableList()
            showDecoded()
        } else {
            // A missing extra becomes an empty VIN, which is still sent to the sources.
            val vin = intent.getStringExtra("vin").orEmpty()
            GlobalScope.launch {
                // The VIN row is always first, so a size of 1 means no source added anything.
                // onStoragePermissionGranted also names the file after this row.
                parsedItems = mutableListOf(ParsedItem("VIN", "VIN", vin))
                parsedItems.addAll(fetchNhtsaDecode(vin))
                // Each source is asked when the ones before it found nothing: NHTSA, en.vindecoder.pl, VinRush
                if (parsedItems.size == 1) parsedItems.addAll(loadVindecoderPage(vin, this@ResultActivity)
                    .ifEmpty { vindecoderPostReply(vin) }.ifEmpty { loadVindecoderWebView(vin, this@ResultActivity) })
                showDecoded()
                // VinRush replaces "nothing found" with its own rows when it finds some
                if (parsedItems.size == 1) runOnUiThread(LoadVinRushRunnable(this@ResultActivity, vin))
            }
        }
    }

    /** en.vindecoder.pl's form, its reply page parsed (without the WebView when there is no token). */
    private suspend fun vindecoderPostReply(vin: String) = suspendCoroutine<List<ParsedItem>> { continuation ->
        "https://en.vindecoder.pl/".httpGet().timeout(10000)
            .responseString(VinDecodeResultHandler(false, null, vin, this, continuation, "https://en.vindecoder.pl/"))
    }

    /** Shows the report's rows, or the "nothing found" row when no source gave any. */
    private fun showDecoded() {
        // For example, the VIN row plus three decoded rows gives size 4 and the filter runnable.
        // The VIN row alone gives the nothing-found runnable.
        runOnUiThread(if (parsedItems.size > 1) ParsedItemsFilterRunnable(this) else ResultNothingFoundRunnable(this))
    }

    fun showParsedItems(items: MutableList<ParsedItem>) {
        runOnUiThread(ResultListSetupRunnable(this, items))
    }

    /** The decode has ended and its rows are shown. */
    fun onParsingFinished() {
        // Only a new decode is saved; reopening a saved report neither writes it back nor changes
        // its time.
        if (intent.getStringExtra("date") == null) saveToHistory(parsedItems)
        showAveragePrice()
        requestReview()
        // The setting counts as true when it has never been saved.
        if (getSharedPreferences("settings", MODE_PRIVATE).getBoolean("auctions_enabled", true)) showAuctions()
    }

    fun saveToHistory(items: List<ParsedItem>) {
        // Read-modify-write of the whole map: the full history is parsed, this report is added or
        // replaced under startTime, and everything is serialised again. An earlier report with the
        // same time is therefore overwritten.
        val history = history(this).toMutableMap()
        history[startTime] = items
        // apply() updates the in-memory preferences at once and writes the file in the background.
        getSharedPreferences("history", Context.MODE_PRIVATE).edit()
            .putString("history_items", Gson().toJson(history)).apply()
    }

    fun logEvent(name: String, params: Map<String, String>?) {
        Analytics.logEvent(this, name, params)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.result, menu)
        menuItem = menu.findItem(R.id.save_report)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save_report) {
            MaterialAlertDialogBuilder(this).setMessage(R.string.save_report_question)
                .setPositiveButton("OK", StoragePermissionClickListener(this))
                .setNegativeButton("Cancel", ResultDialogNoopListener.INSTANCE).show()
        }
        return super.onOptionsItemSelected(item)
    }

    /** Saves the report's rows as a text file in Downloads. */
    fun onStoragePermissionGranted() {
        // mkdirs() creates the folder only when it does not exist yet.
        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        // The name comes from the first row, which for a new decode is the VIN row, giving "vin_"
        // plus the VIN plus ".txt". An existing file with that name is replaced by writeText.
        val file = File(folder, "vin_" + parsedItems.first().info + ".txt")
        // Rows with an empty English name are left out, and each remaining row becomes one "name:
        // value" line.
        file.writeText(parsedItems.filter { it.nameEn.isNotEmpty() }.joinToString("\n") { it.nameEn + ": " + it.info })
        logEvent("vd_report_saved", null)
        Toast.makeText(this, getString(R.string.saved_at, file.path), Toast.LENGTH_LONG).show()
    }

    /** Looks up the average new and used price of the report's car, or shows the one saved with the report. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun showAveragePrice() {
        val manager = AveragePriceManager(this, _binding, startTime, AnalyticLogFunctionRef(this))
        // A saved report stops here and uses showSavedPrice instead of a new lookup.
        if (intent.getStringExtra("date") != null) return manager.showSavedPrice()
        // The three names map to three values destructured in the same order. Each value is the
        // info of the first row with that English name, or null.
        val (make, model, year) = listOf("Make", "Model", "Model Year").map { name -> parsedItems.find { it.nameEn == name }?.info }
        // All three must be found; if any is null, no lookup starts.
        if (make != null && model != null && year != null) GlobalScope.launch { averagePriceGetCoroutine(model, make, year, manager) }
    }

    /**
     * Asks for ad consent, then polls every 500 ms until the list's small ad slot is bound and loads
     * the slots (non-personalised when the consent update or its form fails).
     */
    private fun loadAds() {
        // One BooleanRef is shared by the consent-success path and the non-personalised path, so
        // both see the same loading state.
        val adsLoading = Ref.BooleanRef()
        val nonPersonalized = ResultPollStarter(adsLoading, this)
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // The third argument handles a successful update and the fourth a failed one.
        // nonPersonalized goes to both, so a failure inside the success path can fall back as
        // well.
        consentInformation.requestConsentInfoUpdate(this, ConsentRequestParameters.Builder().build(),
            ResultCallbacks(this, StartPollingLambda(adsLoading, this), nonPersonalized), ConsentErrorListener(nonPersonalized))
    }

    /** The slot's views and loader are ready once the list has bound it (SmallAdsFunction). */
    fun prepareTopAdSlot() {}

    /** The slot's views and loader are ready once the list has bound it (BigAdsFunction). */
    fun prepareBottomAdSlot() {}

    /** Asks the store for a review prompt and, when remote `ea_rate_confirmed`, shows it 3 s later. */
    private fun requestReview() {
        // isInitialized guards the lateinit, so a manager assigned earlier is kept.
        if (!::manager.isInitialized) manager = ReviewManagerFactory.create(this)
        manager.requestReviewFlow().addOnCompleteListener(ReviewRequestListener(this))
        // Posted on the main looper, so the runnable runs on the UI thread 3000 ms later, whether
        // or not the request above has finished.
        if (FirebaseRemoteConfig.getInstance().getBoolean("ea_rate_confirmed")) Handler(mainLooper).postDelayed(ReviewFlowRunnable(this), 3000)
    }

    /** The auction block: a new decode looks the VIN up on the auction sites, a saved report shows its saved block. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun showAuctions() {
        _binding.header.root.visibility = View.VISIBLE
        _binding.header.logo.setOnClickListener(AuctionsDisableClickListener(this, getSharedPreferences("settings", MODE_PRIVATE)))
        // Only a new decode passes its VIN, and a saved report passes null to the loader.
        val vin = if (intent.getStringExtra("date") == null) intent.getStringExtra("vin") else null
        val loader = AuctionLoader(RunActivityForResultRef(this), this, _binding, startTime, AnalyticLogRef(this), vin)
        // The fetch runs on GlobalScope, so finishing the activity does not cancel it.
        GlobalScope.launch { AuctionFetcher(loader).fetch() }
    }

    /** A tapped auction photo opens the photos full screen. */
    fun runActivityForResultCallBack(position: Int, imagePaths: List<String>) {
        // Sends the "images" and "position" extras that FullImageActivity reads. The list is
        // copied into an ArrayList because putStringArrayListExtra needs one.
        startActivity(Intent(this, FullImageActivity::class.java).putStringArrayListExtra("images", ArrayList(imagePaths)).putExtra("position", position))
    }

    companion object {
        /** The one HTTP manager of the report's sources. */
        @JvmField
        val fuelManager: FuelManager = FuelManager.instance

        /** The lookup address's reply: a JSON object of labels and values. */
        fun parseItems(json: String): List<ParsedItem> =
            Gson().fromJson<Map<String, String>>(json, StringMapTypeToken().type).map { (name, value) -> item(name, value) }

        /** en.vindecoder.pl's result page: each table row of a label cell and a value cell. */
        fun parseHtml(html: String?): List<ParsedItem> =
            Regex("<t[dh][^>]*>(.*?)</t[dh]>\\s*<td[^>]*>(.*?)</td>", RegexOption.DOT_MATCHES_ALL).findAll(html.orEmpty())
                .map { row -> row.groupValues.drop(1).map { it.replace(Regex("<.*?>"), "").trim() } }
                .filter { (name, value) -> name.isNotEmpty() && value.isNotEmpty() }
                .map { (name, value) -> item(name, value) }.toList()

        /** The saved reports, keyed by their time. */
        fun history(context: Context): Map<Long, List<ParsedItem>> =
            context.getSharedPreferences("history", Context.MODE_PRIVATE).getString("history_items", null)
                ?.let { Gson().fromJson<Map<Long, List<ParsedItem>>>(it, ParsedItemMapTypeToken().type) }.orEmpty()

        /**
         * Keeps the source name as the English label and looks up its translation in
         * russianLabels, falling back to the same name. For example, an unknown label X gives
         * ParsedItem(X, X, value).
         */
        private fun item(name: String, value: String) = ParsedItem(name, VehicleLabels.russianLabels[name] ?: name, value)

        /**
         * Loads en.vindecoder.pl in the WebView, whose page scripts hand its HTML back through
         * js.vindecoder; null when none comes within the timeout.
         */
        suspend fun loadWebViewHtml(vin: String, context: Context, webView: WebView): String? = suspendCoroutine { continuation ->
            val resumed = Ref.BooleanRef()
            // The load is posted to the WebView's thread, since WebView calls must run there. Both
            // runnables share resumed and the continuation.
            webView.post(WebViewLoaderRunnable(webView, context, vin, resumed, continuation))
            // Posted after the loader and fires 15000 ms later. For example, a page that answers
            // after 20 s comes too late, and the caller gets null.
            webView.postDelayed(ResumeWithNullRunnable(resumed, continuation), 15000L)
        }
    }
}
