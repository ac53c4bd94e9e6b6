package app.vin.listeners2;

import com.dalralix.vincheck.activities.ResultActivity;

import kotlin.jvm.functions.Function0;
import com.google.android.ump.ConsentInformation;

/**
 * Holds a ResultActivity together with a success and an error callback.
 */

public final class ResultCallbacks implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
  public final ResultActivity activity;
  public final Function0 onSuccess;
  public final Function0 onError;

  /**
   * Only stores the activity and both callbacks. Nothing in this class invokes onSuccess or
   * onError.
   */
  public ResultCallbacks(ResultActivity resultActivity, Function0 onSuccess, Function0 onError) {
    this.activity = resultActivity;
    this.onSuccess = onSuccess;
    this.onError = onError;
  }
}
