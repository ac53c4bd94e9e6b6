package app.vin.listeners2;

import android.os.Handler;
import android.view.View;

import java.util.Timer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

/**
 * Starts repeating zoom updates on a long press.
 */

public final class LongPressRepeatListener implements View.OnLongClickListener {
  public final Ref.ObjectRef timer;
  public final long delayMillis;
  public final Handler handler;
  public final Ref.FloatRef cameraZoom;
  public final Function1 listener;

  public LongPressRepeatListener(
      Ref.ObjectRef timer,
      long delayMillis,
      Handler handler,
      Ref.FloatRef cameraZoom,
      Function1 listener
  ) {
    this.timer = timer;
    this.delayMillis = delayMillis;
    this.handler = handler;
    this.cameraZoom = cameraZoom;
    this.listener = listener;
  }

  /**
   * Each long press creates a new non-daemon Timer and stores it in the shared Ref.ObjectRef,
   * replacing the reference held there before.
   */
  @Override
  public final boolean onLongClick(View v) {
    // Initialize variables
    Ref.ObjectRef timer = this.timer;
    long delayMillis = this.delayMillis;
    Handler handler = this.handler;
    Ref.FloatRef cameraZoom = this.cameraZoom;
    Function1 listener = this.listener;
    Intrinsics.checkNotNullParameter(timer, "$timer");
    Intrinsics.checkNotNullParameter(handler, "$handler");
    Intrinsics.checkNotNullParameter(cameraZoom, "$cameraZoom");
    Intrinsics.checkNotNullParameter(listener, "$listener");
    // Set the timer to a new non-daemon Timer
    timer.element = new Timer(false);
    // Create a new ProgressTimerTask
    ProgressTimerTask task = new ProgressTimerTask(handler, cameraZoom, listener);
    // If the timer is not null, schedule the timer task for the given delay
    Timer newTimer = (Timer) timer.element;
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
