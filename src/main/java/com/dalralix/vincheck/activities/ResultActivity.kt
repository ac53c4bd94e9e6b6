package com.dalralix.vincheck.activities

import android.content.Context
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.AdsResultAdapter
import app.vin.analytics.Analytics
import app.vin.listeners2.ConsentErrorListener
import app.vin.listeners2.ParsedItemsFilterRunnable
import app.vin.listeners2.ResultCallbacks
import app.vin.listeners2.ResultListSetupRunnable
import app.vin.listeners2.ResultNothingFoundRunnable
import app.vin.listeners2.ResultPollStarter
import app.vin.listeners2.ReviewFlowRunnable
import app.vin.listeners2.ReviewRequestListener
import app.vin.listeners2.StartPollingLambda
import app.viewbinding.DetailsBinding
import com.dalralix.vincheck.models.GoogleProgressBar
import com.dalralix.vincheck.models.ParsedItem
import com.github.kittinunf.fuel.core.FuelManager
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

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

    lateinit var consentInformation: ConsentInformation
    @JvmField
    var topAdRequested = false
    @JvmField
    var bottomAdRequested = false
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
        _binding = DetailsBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        GoogleProgressBar.start(this, _binding.progress)
        loadAds()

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
        requestReview()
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

    /**
     * Asks for ad consent, then polls every 500 ms until the list's small ad slot is bound and loads
     * the slots (non-personalised when the consent update or its form fails).
     */
    private fun loadAds() {
        val adsLoading = Ref.BooleanRef()
        val nonPersonalized = ResultPollStarter(adsLoading, this)
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(this, ConsentRequestParameters.Builder().build(),
            ResultCallbacks(this, StartPollingLambda(adsLoading, this), nonPersonalized), ConsentErrorListener(nonPersonalized))
    }

    /** The slot's views and loader are ready once the list has bound it (SmallAdsFunction). */
    fun prepareTopAdSlot() {}

    /** The slot's views and loader are ready once the list has bound it (BigAdsFunction). */
    fun prepareBottomAdSlot() {}

    /** Asks the store for a review prompt and, when remote `ea_rate_confirmed`, shows it 3 s later. */
    private fun requestReview() {
        if (!::manager.isInitialized) manager = ReviewManagerFactory.create(this)
        manager.requestReviewFlow().addOnCompleteListener(ReviewRequestListener(this))
        if (FirebaseRemoteConfig.getInstance().getBoolean("ea_rate_confirmed")) Handler(mainLooper).postDelayed(ReviewFlowRunnable(this), 3000)
    }

    companion object {
        /** The one HTTP manager of the report's sources. */
        @JvmField
        val fuelManager: FuelManager = FuelManager.instance
    }
}
