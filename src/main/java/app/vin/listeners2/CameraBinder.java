/*
 * Runs as a task that builds a preview and an image-analysis use case for the back camera, binds
 * both to the activity's lifecycle, then sets up zoom, tap-to-focus and a one-off centre autofocus
 * according to the settings preferences. The analysis resolution comes from the sizes
 * Analytics.getCameraSizes returns: after sorting, the last size whose width is in 700..2000 is
 * kept, then among sizes of that width the most common height decides the final pick. Binding
 * waits on the provider future, and any exception during binding or setup is recorded to
 * Crashlytics and logged rather than thrown.
 */
package app.vin.listeners2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Size;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.lifecycle.ProcessCameraProvider;

import app.vin.analytics.Analytics;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalralix.vincheck.activities.VinReaderActivity;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

public final class CameraBinder implements Runnable {
    public final VinReaderActivity activity;
    public final ListenableFuture<ProcessCameraProvider> cameraProviderFuture;

    @Override
    public final void run() {
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(activity.view.previewView.getSurfaceProvider());

        // Null when no sizes are available; chosen then stays null and the 2000x2000 fallback
        // target is used.
        Size[] sizes = Analytics.getCameraSizes(activity);
        if (sizes != null && sizes.length > 1) {
            // The order SizeWidthComparator imposes decides which matching size counts as last in
            // the scan below; a single size needs no sort.
            Arrays.sort(sizes, new SizeWidthComparator<>());
        }
        // Default for when no width falls in range: the last size after sorting, or null for an
        // empty array.
        Size chosen = sizes != null ? ArraysKt.lastOrNull(sizes) : null;
        // The last size with a width in 700..2000 wins
        if (sizes != null) {
            for (Size candidate : sizes) {
                int width = candidate.getWidth();
                // Both bounds are inclusive; for example, widths 640, 1280, 1920, 2560 in that
                // order leave 1920 as the choice.
                if (700 <= width && width <= 2000) {
                    chosen = candidate;
                }
            }
        }
        List<Size> sameWidth;
        if (sizes != null) {
            sameWidth = new ArrayList<>();
            for (Size candidate : sizes) {
                // chosen is null here only when sizes is empty, so sameWidth is then empty too.
                if (chosen != null && candidate.getWidth() == chosen.getWidth()) {
                    sameWidth.add(candidate);
                }
            }
        } else {
            sameWidth = null;
        }
        // With no size chosen, nothing is grouped and the 2000x2000 fallback below is asked for.
        if (sameWidth != null && !sameWidth.isEmpty()) {
            // Group the sizes of the chosen width by height and take the first of the largest group
            Map<Integer, List<Size>> byHeight = new LinkedHashMap<>();
            // LinkedHashMap keeps heights in first-seen order, and that order settles ties in the
            // count comparison below.
            for (Object element : CollectionsKt.toMutableList(sameWidth)) {
                Size candidate = (Size) element;
                List<Size> group = byHeight.get(candidate.getHeight());
                if (group == null) {
                    group = new ArrayList<>();
                    byHeight.put(candidate.getHeight(), group);
                }
                group.add(candidate);
            }
            Iterator<Map.Entry<Integer, List<Size>>> iterator = byHeight.entrySet().iterator();
            // An empty grouping would throw here, before the try; the check above keeps it out.
            if (!iterator.hasNext()) {
                throw new NoSuchElementException();
            }
            Map.Entry<Integer, List<Size>> largest = iterator.next();
            int largestCount = largest.getValue().size();
            while (iterator.hasNext()) {
                Map.Entry<Integer, List<Size>> entry = iterator.next();
                int count = entry.getValue().size();
                // The strict comparison lets the first height to reach the maximum count win a
                // tie; for example, heights 1080, 720, 1080, 720 give 1080.
                if (largestCount < count) {
                    largest = entry;
                    largestCount = count;
                }
            }
            // Each group holds at least one size, and its first entry follows the sorted order of
            // sizes.
            Size first = CollectionsKt.firstOrNull(largest.getValue());
            if (first != null) {
                chosen = first;
            }
        }

        // The target is the chosen size with width and height swapped, so a chosen 1920x1080 asks
        // for 1080x1920; KEEP_ONLY_LATEST drops older frames while the analyzer is busy.
        ImageAnalysis analysisUseCase = new ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .setTargetResolution(new Size(chosen != null ? chosen.getHeight() : 2000,
                        chosen != null ? chosen.getWidth() : 2000))
                .build();

        // Frames go to a VinFrameAnalyzer on the activity's cameraExecutor.
        analysisUseCase.setAnalyzer(
                activity.cameraExecutor,
                new VinFrameAnalyzer(activity)
        );

        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_BACK).build();

        try {
            // get() blocks until the provider is ready, and a failed future lands in the outer
            // catch.
            ProcessCameraProvider cameraProvider = cameraProviderFuture.get();

            // Clears earlier bindings, so running this task again does not stack use cases on the
            // camera.
            cameraProvider.unbindAll();
            Camera camera = cameraProvider.bindToLifecycle(
                    activity, cameraSelector, preview, analysisUseCase
            );

            activity.setupZoom(activity.view, new ZoomChangeListener(activity, camera));
            activity.bindCamera(camera);
            SharedPreferences pref = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
            if (pref.getBoolean("tap_to_focus", true)) {
                View viewFinder = activity.view.previewView;
                // Before layout the preview measures zero, so attaching the touch listener is
                // deferred to a global layout listener.
                if (viewFinder.getMeasuredWidth() > 0 && viewFinder.getMeasuredHeight() > 0) {
                    activity.view.previewView.setOnTouchListener(new TapToFocusListener(activity, camera));
                } else {
                    viewFinder.getViewTreeObserver().addOnGlobalLayoutListener(
                            new PreviewLayoutListener(viewFinder, activity, camera)
                    );
                }
            }
            // Defaults to true, so with no stored setting a single centre focus is triggered.
            if (pref.getBoolean("autofocus", true)) {
                View viewFinder = activity.view.previewView;
                if (viewFinder.getMeasuredWidth() > 0 && viewFinder.getMeasuredHeight() > 0) {
                    // With a 1x1 factory, the point (.5, .5) is the centre of the surface.
                    MeteringPoint meteringPoint = new SurfaceOrientedMeteringPointFactory(1.0F, 1.0F)
                            .createPoint(.5f, .5f);

                    try {
                        // Keeps the checked catch clause below valid
                        if (false) {
                            throw (CameraInfoUnavailableException) null;
                        }
                        FocusMeteringAction action = new FocusMeteringAction.Builder(
                                meteringPoint, FocusMeteringAction.FLAG_AF
                        ).setAutoCancelDuration(2000L, TimeUnit.MILLISECONDS).build();

                        camera.getCameraControl().startFocusAndMetering(action);
                    } catch (CameraInfoUnavailableException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Log.d("ERROR", "cannot access camera", e);
                    }
                } else {
                    viewFinder.getViewTreeObserver().addOnGlobalLayoutListener(
                            new FocusOnLayoutListener(viewFinder, camera)
                    );
                }
            }
        } catch (Exception e) {
            // Covers provider failures and binding errors; zoom and focus setup are skipped when
            // one occurs.
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("myLogs", "Use case binding failed", e);
        }
    }

    public CameraBinder(VinReaderActivity activity, ListenableFuture<ProcessCameraProvider> cameraProviderFuture) {
        this.activity = activity;
        this.cameraProviderFuture = cameraProviderFuture;
    }
}
