package app.vin.listeners2;

import com.google.android.material.slider.Slider;
import com.dalralix.vincheck.activities.VinReaderActivity;

import j.n.b.Function1;
import j.n.c.FloatRef;
import j.n.c.Intrinsics;

/**
 * Listens for changes to the zoom slider.
 */

public final class ZoomSliderListener implements f.g.b.e.x.a {
  public final FloatRef cameraZoom;
  public final Function1 listener;

  public ZoomSliderListener(FloatRef cameraZoom, Function1 listener) {
    this.cameraZoom = cameraZoom;
    this.listener = listener;
  }

  /**
   * The slider argument and fromUser are ignored. The shared zoom is stored before the listener
   * runs, so the listener already sees the new value.
   */
  @Override
  public final void a(Object obj, float value, boolean fromUser) {
    Slider slider = (Slider) obj;
    FloatRef cameraZoom = this.cameraZoom;
    Function1 listener = this.listener;
    int i = VinReaderActivity.DEFAULT_FLAG;
    Intrinsics.f(cameraZoom, "$cameraZoom");
    Intrinsics.f(listener, "$listener");
    Intrinsics.f(slider, "<anonymous parameter 0>");
    cameraZoom.m = value;
    Float valueOf = Float.valueOf(value);
    listener.invoke(valueOf);
  }
}
