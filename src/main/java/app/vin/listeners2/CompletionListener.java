package app.vin.listeners2;

import kotlin.jvm.functions.Function0;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Listens for completion of a task and calls a callback, if provided.
 */

public final class CompletionListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
  public final Function0 callback;

  public CompletionListener(Function0 callback) {
    this.callback = callback;
  }

  /**
   * The error argument is ignored, so the callback runs on success and failure alike. A null
   * callback does nothing.
   */
  @Override
  public final void onConsentFormLoadFailure(FormError error) {
    Function0 callback = this.callback;
    if (callback != null) {
      callback.invoke();
    }
  }
}
