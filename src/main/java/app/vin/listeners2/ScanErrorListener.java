package app.vin.listeners2;

import androidx.appcompat.app.AlertController;

import com.dalralix.vincheck.R;
import com.dalralix.vincheck.activities.VinScannerActivity;

import app.vin.listeners.Analytics;

/**
 * Handles a failed recognition of one camera frame: logs "scanner_error" and offers a dialog to
 * retry or finish. The frame proxy is kept so the retry button's listener receives it.
 */
public final class ScanErrorListener implements f.g.b.d.m.e_2 {
    public final VinScannerActivity activity;
    public final e.e.b.d2 imageProxy;

    public ScanErrorListener(VinScannerActivity vinScannerActivity, e.e.b.d2 imageProxy) {
        this.activity = vinScannerActivity;
        this.imageProxy = imageProxy;
    }

    @Override
    public final void onFailure(Exception exc) {
        VinScannerActivity vinScannerActivity = this.activity;
        e.e.b.d2 proxy = this.imageProxy;
        int initMarker = VinScannerActivity.initMarker;
        j.n.c.k_2.f(vinScannerActivity, "this$0");
        j.n.c.k_2.f(proxy, "$imageProxy");
        j.n.c.k_2.f(exc, "it");
        Analytics.logEvent$default(vinScannerActivity, "scanner_error", null, 2);
        try {
            // No dialog is built once the activity is finishing, because its window is going away.
            if (!vinScannerActivity.isFinishing()) {
                e.b.c.k_2.a settingsDialogBuilder = new f.g.b.e.n.b(vinScannerActivity);
                String string = vinScannerActivity.getString(R.string.error_inflate_text);
                AlertController.b params = settingsDialogBuilder.a_4;
                params.g = string;
                // "try again" gets both the activity and the frame; "OK" gets only the activity.
                RetryDialogListener retryDialogListener = new RetryDialogListener(vinScannerActivity, proxy);
                params.j = "try again";
                params.k = retryDialogListener;
                FinishDialogListener finishDialogListener = new FinishDialogListener(vinScannerActivity);
                params.h = "OK";
                params.i = finishDialogListener;
                settingsDialogBuilder.c();
            }
        } catch (RuntimeException e2) {
            f.g.e.t.i_2.a().b(e2);
        }
    }
}
