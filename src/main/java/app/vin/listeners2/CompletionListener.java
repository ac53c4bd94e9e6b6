package app.vin.listeners2;

import com.dalralix.vincheck.activities.ResultActivity;

import j.n.b.Function0;

/**
 * Listens for completion of a task and calls a callback, if provided.
 */

public final class CompletionListener implements f.g.b.g.f_2 {
  public final Function0 callback;

  public CompletionListener(Function0 callback) {
    this.callback = callback;
  }

  /**
   * The error argument is ignored, so the callback runs on success and failure alike. A null
   * callback does nothing.
   */
  @Override
  public final void b(f.g.b.g.e_2 error) {
    Function0 callback = this.callback;
    ResultActivity.Companion companion = ResultActivity.COMPANION;
    if (callback != null) {
      callback.a();
    }
  }
}
