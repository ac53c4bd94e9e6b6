package app.vin.listeners2;

import android.content.DialogInterface;

import com.dalralix.vincheck.activities.VinReaderActivity;

import app.vin.listeners.Analytics;

/**
 * "Try again" button: logs "reader_try_again" with the current timer, then closes the held frame.
 */
public final class TryAgainClickListener implements DialogInterface.OnClickListener {
    public final VinReaderActivity activity;
    public final e.e.b.d2 imageProxy;

    public TryAgainClickListener(VinReaderActivity vinReaderActivity, e.e.b.d2 imageProxy) {
        this.activity = vinReaderActivity;
        this.imageProxy = imageProxy;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        VinReaderActivity vinReaderActivity = this.activity;
        e.e.b.d2 proxy = this.imageProxy;
        int initMarker = VinReaderActivity.initMarker;
        j.n.c.k_2.f(vinReaderActivity, "this$0");
        j.n.c.k_2.f(proxy, "$imageProxy");
        Analytics.logEvent(vinReaderActivity, "reader_try_again", h.c.x.a
                .H(new j.d_2<>("timer", String.valueOf(vinReaderActivity.timer))));
        // The frame is closed after the event is logged, and this listener keeps no other use of
        // it.
        proxy.close();
    }
}
