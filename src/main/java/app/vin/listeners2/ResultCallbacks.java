package app.vin.listeners2;

import com.dalralix.vincheck.activities.ResultActivity;

import kotlin.jvm.functions.Function0;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Once the consent information is updated, loads the consent form: shown when consent is
 * required, then onSuccess; onError when the form fails to load.
 */

public final class ResultCallbacks implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
  public final ResultActivity activity;
  public final Function0 onSuccess;
  public final Function0 onError;

  public ResultCallbacks(ResultActivity activity, Function0 onSuccess, Function0 onError) {
    this.activity = activity;
    this.onSuccess = onSuccess;
    this.onError = onError;
  }

  @Override
  public final void onConsentInfoUpdateSuccess() {
    UserMessagingPlatform.loadConsentForm(activity, new ConsentUpdateListener(activity, onSuccess, onError), new CompletionListener(onError));
  }
}
