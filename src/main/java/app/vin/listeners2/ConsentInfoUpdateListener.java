package app.vin.listeners2;

import com.google.android.gms.internal.consent_sdk.zzd;
import com.dalralix.vincheck.activities.ResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentInfoUpdateListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ResultActivity activity;
    public final Function0<Unit> formLoader;
    public final Function0<Unit> onFailure;

    @Override
    public final void a(FormError formError) {
        // formError is not read. Fresh listeners are built on each call, and both share onFailure.
        ConsentUpdateListener onLoaded = new ConsentUpdateListener(activity, formLoader, onFailure);
        ConsentFormLoadErrorListener onLoadFailed = new ConsentFormLoadErrorListener(onFailure);
        zzd.a(activity).c().a(onLoaded, onLoadFailed);
    }

    public ConsentInfoUpdateListener(ResultActivity activity, Function0<Unit> formLoader, Function0<Unit> onFailure) {
        this.activity = activity;
        this.formLoader = formLoader;
        this.onFailure = onFailure;
    }
}
