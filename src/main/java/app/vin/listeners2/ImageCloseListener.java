package app.vin.listeners2;

import com.dalralix.vincheck.activities.VinScannerActivity;

/**
 * Closes the frame whenever the task completes, whether it succeeded or failed.
 */
public final class ImageCloseListener implements f.g.b.d.m.d_2 {
    public final e.e.b.d2 imageProxy;

    public ImageCloseListener(e.e.b.d2 imageProxy) {
        this.imageProxy = imageProxy;
    }

    @Override
    public final void onComplete(f.g.b.d.m.h_2 task) {
        e.e.b.d2 proxy = this.imageProxy;
        int initMarker = VinScannerActivity.initMarker;
        j.n.c.k_2.f(proxy, "$imageProxy");
        j.n.c.k_2.f(task, "it");
        proxy.close();
    }
}
