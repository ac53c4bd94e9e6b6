package app.vin.listeners2;

import android.os.Handler;
import android.view.View;

import com.dalralix.vincheck.activities.VinReaderActivity;

import java.util.Timer;

import j.n.b.Function1;
import j.n.c.FloatRef;
import j.n.c.Intrinsics;
import j.n.c.ObjectRef;

/**
 * Starts repeating zoom updates on a long press.
 */

public final class LongPressRepeatListener implements View.OnLongClickListener {
  public final ObjectRef timer;
  public final long delayMillis;
  public final Handler handler;
  public final FloatRef cameraZoom;
  public final Function1 listener;

  public LongPressRepeatListener(
      ObjectRef timer,
      long delayMillis,
      Handler handler,
      FloatRef cameraZoom,
      Function1 listener
  ) {
    this.timer = timer;
    this.delayMillis = delayMillis;
    this.handler = handler;
    this.cameraZoom = cameraZoom;
    this.listener = listener;
  }

  /**
   * Each long press creates a new non-daemon Timer and stores it in the shared ObjectRef,
   * replacing the reference held there before.
   */
  @Override
  public final boolean onLongClick(View v) {
    // Initialize variables
    ObjectRef timer = this.timer;
    long delayMillis = this.delayMillis;
    Handler handler = this.handler;
    FloatRef cameraZoom = this.cameraZoom;
    Function1 listener = this.listener;
    int i = VinReaderActivity.DEFAULT_FLAG;
    Intrinsics.f(timer, "$timer");
    Intrinsics.f(handler, "$handler");
    Intrinsics.f(cameraZoom, "$cameraZoom");
    Intrinsics.f(listener, "$listener");
    // Set the timer to a new non-daemon Timer
    timer.m = new Timer(false);
    // Create a new ProgressTimerTask
    ProgressTimerTask task = new ProgressTimerTask(handler, cameraZoom, listener);
    // If the timer is not null, schedule the timer task for the given delay
    Timer newTimer = (Timer) timer.m;
    if (newTimer != null) {
      // The first tick runs immediately, then every delayMillis at a fixed rate. delayMillis must
      // be positive, or scheduleAtFixedRate throws IllegalArgumentException.
      newTimer.scheduleAtFixedRate(
          task,
          0L,
          delayMillis
      );
    }
    // Returning true marks the long click as consumed.
    return true;
  }
}
