/*
 * Checks ads, consent and the review prompt on the report screen. A shadow records the name of
 * every analytics event. Each test starts with a NHTSA page of sixteen filled rows, and afterwards
 * the static controls for served native ads and for consent are reset. Remote config flags turn on
 * the interstitial and the review prompt. Consent status decides when ads load: a required form
 * delays the requests until it is answered, and a consent error makes every request carry the
 * non-personalised flag.
 */
package com.dalralix.vincheck.activities;

import static com.dalralix.vincheck.activities.ResultActivityTest.NHTSA;
import static com.dalralix.vincheck.activities.ResultActivityTest.VIN;
import static com.dalralix.vincheck.activities.ResultActivityTest.report;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalralix.vincheck.LocalWeb;
import com.dalralix.vincheck.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.android.play.core.tasks.Task;
import com.google.android.ump.ConsentInformation.ConsentStatus;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ui.AdsResultAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Ads, consent and the review prompt of the report. A tall screen shows both ad slots at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp", shadows = ResultActivityAdsTest.Events.class)
public class ResultActivityAdsTest {
    /** Analytics events as the app logs them. */
    @Implements(FirebaseAnalytics.class)
    public static class Events {
        /**
         * Static and thread-safe because events can be logged off the main thread while a test
         * reads the list. Only the event name is kept.
         */
        static final List<String> logged = new CopyOnWriteArrayList<>();

        @Implementation
        public void logEvent(String name, Bundle params) {
            logged.add(name);
        }
    }

    private LocalWeb web;

    @Before
    public void serve() throws Exception {
        // Every label gets its own length as its value, for example "Plant City,1,10", so each row
        // has a non-empty value.
        StringBuilder csv = new StringBuilder("Variable,VariableId,Value\r\n");
        for (String label : List.of("Make", "Manufacturer Name", "Model", "Model Year", "Plant City", "Series", "Trim", "Vehicle Type",
                "Plant Country", "Plant Company Name", "Plant State", "Note", "Manufacturer Id", "Doors", "Windows", "Body Class")) {
            csv.append(label).append(",1,").append(label.length()).append("\r\n");
        }
        web = new LocalWeb().page(NHTSA, csv.toString());
        // The list is static, so it is cleared here to drop events left by an earlier test.
        Events.logged.clear();
    }

    @After
    public void stop() {
        web.close();
        // Serving a null ad makes the next ad load fail with "No fill.", and consent goes back to
        // not required. Tests that do not set these get exactly this state.
        AdLoader.serveNativeAd(null);
        ConsentInformation.serveUpdate(ConsentStatus.NOT_REQUIRED, null);
    }

    /**
     * Sets one remote-config flag to "true" and activates it before the activity is built.
     */
    private static void remote(String key) {
        FirebaseRemoteConfig.getInstance().setServerValues(Map.of(key, "true"));
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    private static List<AdsResultAdapter.AdsViewHolder> slots(ResultActivity activity) {
        // Idling the main looper first runs the posted ad callbacks, so both holders are bound.
        // The list then gives the small slot first and the big slot second.
        shadowOf(activity.getMainLooper()).idle();
        return List.of(activity.smallAdsHolder, activity.bigAdsHolder);
    }

    @Test
    public void bothAdSlotsRequestTheirUnitsAtOnceAndShowTheDeliveredAd() {
        remote("show_interstitial_vin");
        AdLoader.serveNativeAd(new NativeAd() {
            @Override
            public String getHeadline() {
                return "Winter tyres";
            }
        });
        ResultActivity activity = report(new Intent().putExtra("vin", VIN));
        // Consent is not required in this state, so no consent dialog is shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(activity.getString(R.string.native_ad_unit_id), activity.smallAdLoader.getAdUnitId());
        assertEquals(activity.getString(R.string.native_ad_unit_id_big), activity.bigAdLoader.getAdUnitId());
        // No AdMob network extras means the request carries no non-personalised flag.
        assertNull(activity.bigAdLoader.getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class));
        for (AdsResultAdapter.AdsViewHolder slot : slots(activity)) {
            assertEquals(View.VISIBLE, slot.adTemplate.getVisibility());
            // The headline of the served ad appears in the template's first child view.
            assertEquals("Winter tyres", ((TextView) slot.adTemplate.getChildAt(0)).getText().toString());
        }
        assertEquals(activity.getString(R.string.interstitial_id), activity.interstitialAd.getAdUnitId());
    }

    @Test
    public void aFailedAdLoadLeavesItsSlotCollapsedAndIsLogged() {
        ResultActivity activity = report(new Intent().putExtra("vin", VIN));
        List<AdsResultAdapter.AdsViewHolder> slots = slots(activity);
        // A failed load hides the small slot with GONE but collapses the big slot to zero height;
        // each slot is checked its own way.
        assertEquals(View.GONE, slots.get(0).adTemplate.getVisibility());
        assertEquals(0, slots.get(1).adWrapper.getLayoutParams().height);
        assertTrue(Events.logged.contains("ads_error"));
        assertTrue(ShadowLog.getLogsForTag("myLogs").stream().anyMatch(log -> log.msg.equals("ads error: No fill.")));
        // Without the show_interstitial_vin flag, no interstitial is created.
        assertNull(activity.interstitialAd);
    }

    @Test
    public void requiredConsentIsAskedBeforeAdsLoad() {
        ConsentInformation.serveUpdate(ConsentStatus.REQUIRED, null);
        // report() is not used here, because it waits for the small loader's request, and that
        // request only comes after consent.
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, new Intent().putExtra("vin", VIN)).setup().get();
        LocalWeb.waitFor(() -> activity.smallAdLoader != null && activity.bigAdLoader != null, 20);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // The loaders already exist, but no request has been made while the consent form is
        // showing.
        assertNull(activity.smallAdLoader.getLastRequest());

        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button gives consent, and only then do the ad requests go out.
        LocalWeb.waitFor(() -> activity.bigAdLoader.getLastRequest() != null, 5);
        assertEquals(ConsentStatus.OBTAINED, activity.consentInformation.getConsentStatus());
        assertNull(activity.smallAdLoader.getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class));
    }

    @Test
    public void aConsentErrorFallsBackToNonPersonalisedAds() {
        // An UNKNOWN status together with a form error stands for a failed consent update.
        ConsentInformation.serveUpdate(ConsentStatus.UNKNOWN, new FormError());
        ResultActivity activity = report(new Intent().putExtra("vin", VIN));
        for (AdLoader loader : List.of(activity.smallAdLoader, activity.bigAdLoader)) {
            // With "npa" set to "1", AdMob is asked for non-personalised ads. Both slots must
            // carry it.
            assertEquals("1", loader.getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        }
    }

    @Test
    public void theReviewPromptIsRequestedAndLaunchedAfterAReport() {
        remote("ea_rate_confirmed");
        List<String> calls = new ArrayList<>();
        ActivityController<ResultActivity> controller = Robolectric.buildActivity(ResultActivity.class, new Intent().putExtra("vin", VIN));
        // The manager is swapped before setup(), because the activity's lifecycle runs only in
        // setup() and would otherwise use its own manager.
        controller.get().manager = new FakeReviewManager(RuntimeEnvironment.getApplication()) {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                calls.add("request");
                return super.requestReviewFlow();
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
                calls.add("launch");
                return super.launchReviewFlow(activity, info);
            }
        };
        controller.setup();
        LocalWeb.waitFor(() -> Events.logged.contains("gr_experiment_request"), 20);
        // The review flow is requested first and launched second, each exactly once.
        assertEquals(List.of("request", "launch"), calls);
        assertTrue(Events.logged.contains("ea_confirmed_show_gr"));
        assertFalse(Events.logged.contains("gr_error"));
    }

    @Test
    public void aFailedReviewRequestIsLoggedAndNothingIsLaunched() {
        remote("ea_rate_confirmed");
        // Here the activity keeps its own review manager. Making the review service's bind action
        // unbindable makes its request fail.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        ResultActivity activity = report(new Intent().putExtra("vin", VIN));
        LocalWeb.waitFor(() -> Events.logged.contains("ea_confirmed_show_gr"), 20);
        assertTrue(Events.logged.contains("gr_request_error"));
        // With no ReviewInfo the flow is never launched, so the experiment-request event is not
        // logged.
        assertNull(activity.reviewInfo);
        assertFalse(Events.logged.contains("gr_experiment_request"));
    }
}
