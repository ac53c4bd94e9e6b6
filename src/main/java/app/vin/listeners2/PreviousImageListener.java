/*
 * Steps the full-screen image viewer back one image. It moves the activity's shared currentIndex
 * down, and if the new index is zero or above, it resets the zoom and loads that image with
 * Picasso, either from the web or from a local file. At the start of the list the index is put
 * back and nothing loads. In both cases the previous and next buttons are refreshed through
 * updateNavButtons.
 */
package app.vin.listeners2;

import android.view.View;
import android.widget.ImageButton;
import android.view.HapticFeedbackConstants;

import app.viewbinding.ImageViewerBinding;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.dalralix.vincheck.activities.FullImageActivity;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class PreviousImageListener implements View.OnClickListener {
    public final FullImageActivity activity;

    @Override
    public final void onClick(View view) {
        FullImageActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        // The index is decremented and stored before the bounds check; from 3 it becomes 2 and
        // image 2 loads, while from 0 it becomes -1 and the else branch restores 0.
        int index = activity.currentIndex - 1;
        activity.currentIndex = index;
        if (index >= 0) {
            ImageViewerBinding binding = activity.view;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            // Zoom left over from the previous image is cleared, so the new image does not open
            // magnified.
            binding.touchImage.resetZoom();
            List<String> imgUrls = activity.imgUrls;
            if (imgUrls == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imgUrls");
                throw null;
            }
            CharSequence url = imgUrls.get(activity.currentIndex);
            Pattern pattern = Pattern.compile("http(s)?://");
            // web addresses are loaded as URLs, anything else as a local file
            if (pattern.matcher(url).find()) {
                Picasso picasso = Picasso.get();
                List<String> urls = activity.imgUrls;
                if (urls == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgUrls");
                    throw null;
                }
                RequestCreator request = picasso.load(urls.get(activity.currentIndex));
                ImageViewerBinding target = activity.view;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                request.into(target.touchImage, null);
            } else {
                Picasso picasso = Picasso.get();
                List<String> urls = activity.imgUrls;
                if (urls == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgUrls");
                    throw null;
                }
                String path = urls.get(activity.currentIndex);
                // Entries that are not web addresses are treated as file system paths and wrapped
                // in a File for Picasso.
                RequestCreator request = picasso.load(new File(path));
                ImageViewerBinding target = activity.view;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                request.into(target.touchImage, null);
            }
        } else {
            index++;
            activity.currentIndex = index;
        }

        // Runs on both branches, so the buttons are refreshed even when the click changed nothing.
        ImageViewerBinding binding = activity.view;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        ImageButton btnPrevious = binding.btnPrevious;
        Intrinsics.checkNotNullExpressionValue(btnPrevious, "view.btnPrevious");
        ImageViewerBinding buttons = activity.view;
        if (buttons == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        ImageButton btnNext = buttons.btnNext;
        Intrinsics.checkNotNullExpressionValue(btnNext, "view.btnNext");
        activity.updateNavButtons(btnPrevious, btnNext);
    }

    public PreviousImageListener(FullImageActivity activity) {
        this.activity = activity;
    }
}
