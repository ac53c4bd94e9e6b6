/*
 * Feeds zoom slider changes into shared zoom state: each change writes the new value into the
 * shared FloatRef, then passes the same value, boxed as a Float, to the listener.
 */
package app.vin.listeners2;

import com.google.android.material.slider.Slider;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listens for changes to the zoom slider.
 */

public final class ZoomSliderListener implements Slider.OnChangeListener {
  public final Ref.FloatRef cameraZoom;
  public final Function1 listener;

  public ZoomSliderListener(Ref.FloatRef cameraZoom, Function1 listener) {
    this.cameraZoom = cameraZoom;
    this.listener = listener;
  }

  @Override
  public final void onValueChange(Slider slider, float value, boolean fromUser) {
    Ref.FloatRef cameraZoom = this.cameraZoom;
    Function1 listener = this.listener;
    Intrinsics.checkNotNullParameter(cameraZoom, "$cameraZoom");
    Intrinsics.checkNotNullParameter(listener, "$listener");
    Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
    // Written before the listener is invoked, so code reading this FloatRef from inside the
    // listener sees the new value; fromUser is not checked, so programmatic changes are handled
    // the same way.
    cameraZoom.element = value;
    listener.invoke(Float.valueOf(value));
  }
}
