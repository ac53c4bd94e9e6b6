/*
 * Binds the back camera to the scanner activity's lifecycle with a preview and a frame analyzer,
 * then sets up focusing from the saved settings. It first picks an analysis resolution from the
 * sizes Analytics.getCameraSizes reports. It then builds the preview, the analyzer that sends
 * frames to BarcodeAnalyzer on the activity's cameraExecutor, and the lens selector, and only
 * after that waits on the camera provider future. Binding and focus setup run inside one try block
 * whose failures are reported to Crashlytics and logged. Errors raised before that block, such as
 * an uninitialized view or executor, propagate out of run.
 */
package app.vin.listeners2;

import android.content.SharedPreferences;
import android.graphics.PointF;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.content.Context;

import androidx.camera.core.CameraInfoUnavailableException;

import app.vin.analytics.Analytics;
import app.viewbinding.CameraBinding;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalralix.vincheck.activities.VinScannerActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.lifecycle.ProcessCameraProvider;

public final class CameraBindTask implements Runnable {
    public final VinScannerActivity activity;
    /**
     * Resolves to the ProcessCameraProvider; run blocks on get() inside the try, so a failed
     * future lands in the catch at the end.
     */
    public final ListenableFuture cameraProviderFuture;

    @Override
    public final void run() {
        VinScannerActivity activity = this.activity;
        Future future = this.cameraProviderFuture;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(future, "$cameraProviderFuture");
        Preview preview = new Preview.Builder().build();
        CameraBinding binding = activity.view;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // The preview draws into the activity's previewView, so the view binding must be
        // initialized before run is called.
        preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());
        Intrinsics.checkNotNullExpressionValue(preview, "Builder().build().also {\u2026ceProvider)\n            }");
        Size[] sizes = Analytics.getCameraSizes(activity);
        // Sorting with ResolutionWidthComparator fixes the order the picks below depend on: the
        // default is the last entry, and the width loop keeps the last match.
        if (sizes != null && sizes.length > 1) {
            ArraysKt.sortWith(sizes, new ResolutionWidthComparator<>());
        }

        Size size;
        if (sizes != null) {
            // Fallback when no size has a width in range; it stays null only when sizes is null or
            // empty.
            size = ArraysKt.lastOrNull(sizes);
        } else {
            size = null;
        }

        // the last size with a width from 700 to 2000 is preferred
        int minWidth = 700;
        // The check width < 2001 makes 2000 itself a match; with widths 640, 1280, 1920, 3840 in
        // that order, 1280 and then 1920 match, leaving 1920.
        if (sizes != null) {
            for (Size candidate : sizes) {
                int width = candidate.getWidth();
                if (minWidth <= width && width < 2001) {
                    size = candidate;
                }
            }
        }

        ArrayList<Size> sameWidth;
        // Collects every size sharing the chosen width, possibly with several heights; if sizes is
        // non-null but empty, size is null and this list stays empty.
        if (sizes != null) {
            sameWidth = new ArrayList<>();
            for (Size candidate : sizes) {
                if (size != null && candidate.getWidth() == size.getWidth()) {
                    sameWidth.add(candidate);
                }
            }
        } else {
            sameWidth = null;
        }

        // among sizes of that width, take the height shared by the most entries
        if (sameWidth != null) {
            List sameWidthCopy = CollectionsKt.toMutableList(sameWidth);
            // Groups by height in insertion order; for 1920x1080, 1920x1440, 1920x1080 the 1080
            // group holds two entries, wins, and its first entry becomes size.
            LinkedHashMap<Integer, List<Size>> byHeight = new LinkedHashMap<>();
            for (Object item : sameWidthCopy) {
                Size element = (Size) item;
                Integer height = element.getHeight();
                List<Size> group = byHeight.get(height);
                if (group == null) {
                    group = new ArrayList<>();
                    byHeight.put(height, group);
                }
                group.add(element);
            }

            Iterator<Map.Entry<Integer, List<Size>>> iterator = byHeight.entrySet().iterator();
            // An empty grouping throws NoSuchElementException; this happens for a non-null empty
            // sizes array, and since it is outside the try it leaves run.
            if (!iterator.hasNext()) {
                throw new NoSuchElementException();
            }
            Map.Entry<Integer, List<Size>> largest = iterator.next();
            if (iterator.hasNext()) {
                int largestCount = largest.getValue().size();
                do {
                    Map.Entry<Integer, List<Size>> next = iterator.next();
                    int count = next.getValue().size();
                    // A later group replaces the leader only with a strictly larger count, so on a
                    // tie the height seen first is kept.
                    if (largestCount < count) {
                        largest = next;
                        largestCount = count;
                    }
                } while (iterator.hasNext());
            }

            if (largest != null) {
                List<Size> largestGroup = largest.getValue();
                if (largestGroup != null) {
                    Size first = CollectionsKt.firstOrNull(largestGroup);
                    if (first != null) {
                        size = first;
                    }
                }
            }
        }

        ImageAnalysis.Builder scanBuilder = new ImageAnalysis.Builder();
        // KEEP_ONLY_LATEST makes CameraX drop frames that arrive while the analyzer still holds
        // one, so the detector only ever gets the newest frame.
        scanBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
        // Width and height are swapped when building the target: a chosen 1920x1080 requests
        // 1080x1920, and with no size at all the target is 2000x2000.
        Size targetSize = new Size(size != null ? size.getHeight() : 2000, size != null ? size.getWidth() : 2000);
        scanBuilder.setTargetResolution(targetSize);
        ImageAnalysis cameraScanner = scanBuilder.build();
        ExecutorService executor = activity.cameraExecutor;
        if (executor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cameraExecutor");
            throw null;
        }
        // One BarcodeAnalyzer per run analyses frames on the activity's executor, which must
        // already exist, otherwise run throws before any binding.
        cameraScanner.setAnalyzer(executor, new BarcodeAnalyzer(activity));
        Intrinsics.checkNotNullExpressionValue(cameraScanner, "Builder()\n              \u2026      }\n                }");

        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
        Intrinsics.checkNotNullExpressionValue(cameraSelector, "Builder()\n              \u2026LENS_FACING_BACK).build()");

        try {
            Object cameraProvider = future.get();
            Intrinsics.checkNotNullExpressionValue(cameraProvider, "cameraProviderFuture.get()");
            ProcessCameraProvider provider = (ProcessCameraProvider) cameraProvider;
            // Clears use cases bound by an earlier run, so the new preview and analyzer can be
            // bound to the activity's lifecycle without conflict.
            provider.unbindAll();
            Camera camera = provider.bindToLifecycle(activity, cameraSelector, preview, cameraScanner);
            Intrinsics.checkNotNullExpressionValue(camera, "cameraProvider.bindToLif\u2026, preview, imageAnalyzer)");
            activity.onCameraBound(camera);
            // Focus options come from the settings preferences file; both tap_to_focus and
            // autofocus default to true when never saved.
            SharedPreferences preferences = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);

            if (preferences.getBoolean("tap_to_focus", true)) {
                CameraBinding tapBinding = activity.view;
                if (tapBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                View viewFinder = tapBinding.previewView;
                Intrinsics.checkNotNullExpressionValue(viewFinder, "view.viewFinder");
                // Tap handling is attached at once only when the preview already has a size;
                // otherwise PreviewLayoutListener2 is registered to wait for layout.
                if (viewFinder.getMeasuredWidth() > 0 && viewFinder.getMeasuredHeight() > 0) {
                    CameraBinding touchBinding = activity.view;
                    if (touchBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    touchBinding.previewView.setOnTouchListener(new TapToFocusListener2(activity, camera));
                } else {
                    viewFinder.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewLayoutListener2(viewFinder, activity, camera));
                }
            }

            if (preferences.getBoolean("autofocus", true)) {
                CameraBinding focusBinding = activity.view;
                if (focusBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                View viewFinder = focusBinding.previewView;
                Intrinsics.checkNotNullExpressionValue(viewFinder, "view.viewFinder");
                if (viewFinder.getMeasuredWidth() > 0 && viewFinder.getMeasuredHeight() > 0) {
                    // Same centre point and 2000 ms as FocusOnLayoutListener.
                    PointF point = new PointF(0.5F, 0.5F);
                    // A 1x1 factory makes 0.5, 0.5 the centre of the surface in normalized
                    // coordinates.
                    MeteringPoint meteringPoint = new SurfaceOrientedMeteringPointFactory(1F, 1F).createPoint(point.x, point.y);
                    Intrinsics.checkNotNullExpressionValue(meteringPoint, "SurfaceOrientedMeteringP\u2026   .createPoint(.5f, .5f)");
                    try {
                        // lets the checked exception be caught below
                        if (false) {
                            throw (CameraInfoUnavailableException) null;
                        }
                        FocusMeteringAction.Builder builder = new FocusMeteringAction.Builder(meteringPoint, FocusMeteringAction.FLAG_AF);
                        // Auto-cancel ends this single focus request after the time set; run
                        // starts it once and never repeats it.
                        builder.setAutoCancelDuration(2000L, TimeUnit.MILLISECONDS);
                        FocusMeteringAction action = builder.build();
                        Intrinsics.checkNotNullExpressionValue(action, "Builder(\n               \u2026                }.build()");
                        camera.getCameraControl().startFocusAndMetering(action);
                    } catch (CameraInfoUnavailableException focusError) {
                        FirebaseCrashlytics.getInstance().recordException(focusError);
                        Log.d("ERROR", "cannot access camera", focusError);
                    }
                } else {
                    // With an unmeasured preview, the focus request is deferred to
                    // FocusMeteringListener, which receives the view and the camera.
                    viewFinder.getViewTreeObserver().addOnGlobalLayoutListener(new FocusMeteringListener(viewFinder, camera));
                }
            }
        } catch (Exception error) {
            // Any exception from the provider future, the binding or the focus setup ends up here;
            // it is recorded and logged, and run returns without rethrowing, so its caller never
            // sees the failure.
            FirebaseCrashlytics.getInstance().recordException(error);
            Log.e("myLogs", "Use case binding failed", error);
        }
    }

    public CameraBindTask(VinScannerActivity activity, ListenableFuture cameraProviderFuture) {
        this.activity = activity;
        this.cameraProviderFuture = cameraProviderFuture;
    }
}
