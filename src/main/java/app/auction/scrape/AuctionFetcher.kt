/*
 * Finds auction data for a vehicle and hands it to the screen. When a VIN is set, it tries four
 * scraping sources in a fixed order and saves the first auction that comes back to shared
 * preferences. Otherwise it reads back a saved auction whose date matches the loader's start time.
 * Each scraper suspends until a WebView loader or a main-thread timeout resumes it, and the
 * sources run one after another on the same WebView. The result is passed back through
 * main.currentAuction, with main.state counting the sources that returned nothing.
 */
package app.auction.scrape

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalralix.vincheck.models.Auction
import com.dalralix.vincheck.models.RemoteRegexAuhio
import com.dalralix.vincheck.models.RemoteRegexBid
import com.dalralix.vincheck.models.RemoteRegexBidFax
import com.dalralix.vincheck.models.RemoteRegexPoctra
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

/** AuctionLoader.loadImages, called as the suspend function it is. */
private suspend fun AuctionLoader.loadImages(auction: Auction?, site: ScrapeSource): Auction? =
    suspendCoroutineUninterceptedOrReturn { AuctionLoader.loadImages(this, auction, site, it) }

class AuctionFetcher(private val main: AuctionLoader) {

    /**
     * Gson needs this subclass to keep the generic type List<Auction> at runtime; readCached uses
     * it to parse the saved list.
     */
    class AuctionListType : TypeToken<List<Auction>>()

    /**
     * main.context must be an Activity, or the cast before runOnUiThread throws. The view updater
     * is posted on both paths, even when currentAuction ends up null.
     */
    suspend fun fetch() {
        if (main.cacheDirName != null) { // a VIN is set: scrape the auction sites
            fetchRemote(main)
            save(main)
        } else {
            // otherwise take the saved auction from preferences
            readCached(main)
        }

        // hand the result over on the UI thread
        (main.context as Activity).runOnUiThread(AuctionViewUpdater(main))
    }


    /**
     * Each source is awaited before the next one starts, because they all share main.view.wvAuhio.
     * state goes up once per source that gives null. For example, if AUHIO succeeds, state has
     * gone up by 2.
     */
    private suspend fun fetchRemote(main: AuctionLoader) {
        Log.d("myLogs", "get auction ${main.cacheDirName}")

        // BID
        main.currentAuction = main.loadImages(scrapeBid(main), ScrapeSource.BID)
        if (main.currentAuction != null) {
            main.analyticsCallback("vd_bid_success")
            return
        }
        main.state++

        // BID_FAX
        main.currentAuction = main.loadImages(scrapeBidFax(main), ScrapeSource.BID_FAX)
        if (main.currentAuction != null) {
            main.analyticsCallback("vd_bidFax_success")
            return
        }
        main.state++

        // AUHIO
        main.currentAuction = main.loadImages(scrapeAuhio(main), ScrapeSource.AUHIO)
        if (main.currentAuction != null) {
            main.analyticsCallback("vd_auhio_success")
            return
        }
        main.state++

        // POCTRA
        main.currentAuction = main.loadImages(scrapePoctra(main), ScrapeSource.POCTRA)
        // POCTRA's result is kept in currentAuction even when it has no images. The success event
        // is only logged when its image list is non-empty.
        if (main.currentAuction?.images?.isEmpty() == false) {
            main.analyticsCallback("vd_poctra_success")
        }
    }


    /**
     * The page selectors and the timeout come from the Remote Config JSON. If that parses to null
     * or throws, the bundled RemoteRegexBid.gson default is used instead.
     */
    private suspend fun scrapeBid(main: AuctionLoader): Auction? {
        val webView = main.view.wvAuhio
        val context = main.context
        val vin = main.cacheDirName
        val scrapeResult = Auction(mutableListOf(), mutableListOf(), null)
        // Shared with both the timeout task and the page loader, which also get the same
        // continuation and so can each end the wait.
        val isComplete = Ref.BooleanRef()

        // Load params
        val remoteRegexBid = try {
            Gson().fromJson(
                FirebaseRemoteConfig.getInstance().getString("remote_regex_bid"), RemoteRegexBid::class.java
            ) ?: Gson().fromJson(RemoteRegexBid.gson, RemoteRegexBid::class.java)
        } catch (e: Exception) {
            Gson().fromJson(RemoteRegexBid.gson, RemoteRegexBid::class.java)
        }

        // The timeout task runs on the main looper after remoteRegexBid.waiting ms. The loader
        // runs on the WebView's own queue.
        return suspendCoroutine { cont ->
            // complete loading by timeout
            Handler(Looper.getMainLooper()).postDelayed(
                BidDelayTask(isComplete, cont), remoteRegexBid.waiting
            )
            // Load page
            webView.post(
                BidLoader(
                    webView, context, remoteRegexBid, vin, isComplete, cont, scrapeResult
                )
            )
        }
    }


    /**
     * Works the same way as scrapeBid, but uses the remote_regex_bidfax config and its waiting
     * timeout.
     */
    private suspend fun scrapeBidFax(main: AuctionLoader): Auction? {
        val webView = main.view.wvAuhio
        val context = main.context
        val vin = main.cacheDirName
        Log.d("bidFax", "start")
        val scrapeResult = Auction(mutableListOf(), mutableListOf(), null)
        val isComplete = Ref.BooleanRef()

        // Load params
        val remoteRegexBidFax = try {
            Gson().fromJson(
                FirebaseRemoteConfig.getInstance().getString("remote_regex_bidfax"), RemoteRegexBidFax::class.java
            ) ?: Gson().fromJson(RemoteRegexBidFax.gson, RemoteRegexBidFax::class.java)
        } catch (e: Exception) {
            Gson().fromJson(RemoteRegexBidFax.gson, RemoteRegexBidFax::class.java)
        }

        return suspendCoroutine { cont ->
            // complete loading by timeout
            Handler(Looper.getMainLooper()).postDelayed(
                BidFaxDelayTimeout(isComplete, cont), remoteRegexBidFax.waiting
            )
            webView.post(
                BidFaxLoader(
                    // Load page
                    webView, context, vin, remoteRegexBidFax, isComplete, scrapeResult, cont
                )
            )
        }
    }


    /**
     * Works the same way as scrapeBid, except that the timeout is taken from delayWV.
     */
    private suspend fun scrapeAuhio(main: AuctionLoader): Auction? {
        val webView = main.view.wvAuhio
        val context = main.context
        val vin = main.cacheDirName
        val scrapeResult = Auction(mutableListOf(), mutableListOf(), null)
        val isComplete = Ref.BooleanRef()

        // Load params
        val remoteRegexAuhio = try {
            Gson().fromJson(
                FirebaseRemoteConfig.getInstance().getString("remote_regex_auhio"), RemoteRegexAuhio::class.java
            ) ?: Gson().fromJson(RemoteRegexAuhio.gson, RemoteRegexAuhio::class.java)
        } catch (e: Exception) {
            Gson().fromJson(RemoteRegexAuhio.gson, RemoteRegexAuhio::class.java)
        }

        return suspendCoroutine { cont ->
            // complete loading by timeout
            Handler(Looper.getMainLooper()).postDelayed(
                AuhioDelayTimeout(isComplete, cont), remoteRegexAuhio.delayWV
            )
            // Load page
            webView.post(
                AuctionImageLoader(
                    webView, context, remoteRegexAuhio, vin, isComplete, scrapeResult, cont
                )
            )
        }
    }

    /**
     * Works like the other scrapers, and also passes a retry counter that starts at 0.
     */
    private suspend fun scrapePoctra(main: AuctionLoader): Auction? {
        val webView = main.view.wvAuhio
        val context = main.context
        val vin = main.cacheDirName
        val scrapeResult = Auction(mutableListOf(), mutableListOf(), null)
        val isComplete = Ref.BooleanRef()
        val retryCount = Ref.IntRef()

        // Load params
        val remoteRegexPoctra = try {
            Gson().fromJson(
                FirebaseRemoteConfig.getInstance().getString("remote_regex_poctra"), RemoteRegexPoctra::class.java
            ) ?: Gson().fromJson(RemoteRegexPoctra.gson, RemoteRegexPoctra::class.java)
        } catch (e: Exception) {
            Gson().fromJson(RemoteRegexPoctra.gson, RemoteRegexPoctra::class.java)
        }

        // This timeout comes from wvDelay. retryCount is shared with PoctraLoader only.
        return suspendCoroutine { cont ->
            // complete loading by timeout
            Handler(Looper.getMainLooper()).postDelayed(
                PoctraDelayTask(isComplete, cont), remoteRegexPoctra.wvDelay
            )
            // Load page
            webView.post(
                PoctraLoader(
                    webView, context, remoteRegexPoctra,
                    vin, scrapeResult, isComplete, cont, retryCount
                )
            )
        }
    }

    /**
     * When nothing has been saved, currentAuction is left unchanged. When no saved entry's date
     * equals startTime, it becomes null.
     */
    private fun readCached(main: AuctionLoader) {
        val sPref = main.context.getSharedPreferences("auctions", Context.MODE_PRIVATE)
        sPref.getString("auctions", null)?.let { json ->
            main.currentAuction = Gson().fromJson<List<Auction>>(json, AuctionListType().type)
                .firstOrNull { it.date == main.startTime }
        }
    }

    /**
     * Nothing is written when currentAuction is null. The date is set to main.startTime before
     * saving, so readCached can match it later.
     */
    private fun save(main: AuctionLoader) {
        main.currentAuction?.let { currentAuction ->
            val sPref = main.context.getSharedPreferences("auctions", Context.MODE_PRIVATE)
            val old = sPref.getString("auctions", null)
            // On the first save, a one-element list is written.
            if (old == null) {
                sPref.edit().putString("auctions", Gson().toJson(listOf(currentAuction.apply {
                    this.date = main.startTime
                }))).apply()
            } else {
                // Otherwise the new auction is added to the end of the existing list. Entries with
                // the same date are not removed, so readCached picks the one saved earliest.
                val auctionsList = Gson().fromJson(old, ArrayList::class.java) as ArrayList<Auction>
                currentAuction.date = main.startTime
                auctionsList.add(currentAuction)

                sPref.edit().putString("auctions", Gson().toJson(auctionsList)).apply()
            }
        }
    }
}
