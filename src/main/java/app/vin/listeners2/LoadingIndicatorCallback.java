/*
 * Reacts to a vector image load on the result screen through the activity's details binding. Both
 * callbacks read _binding at call time, so it must be set before the load finishes, and if it is
 * still null either callback throws an uninitialized-property exception.
 */
package app.vin.listeners2;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

import com.dalralix.vincheck.activities.ResultActivity;
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYouListener;

import app.viewbinding.DetailsBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * onResourceReady() tints the image with the given colour, and onLoadFailed() hides it.
 */
public final class LoadingIndicatorCallback implements GlideToVectorYouListener {
    public final ResultActivity activity;
    public final int color;

    public LoadingIndicatorCallback(ResultActivity activity, int color) {
        this.activity = activity;
        this.color = color;
    }

    @Override
    public void onResourceReady() {
        Paint paint = new Paint();
        // SRC_ATOP keeps the image's alpha and replaces its colour, so transparent areas stay
        // transparent; with red as the colour, every opaque pixel draws red.
        paint.setColorFilter(new PorterDuffColorFilter(this.color, PorterDuff.Mode.SRC_ATOP));
        DetailsBinding binding = this.activity._binding;
        if (binding != null) {
            // A layer paint takes effect only while the image view has a layer type other than
            // LAYER_TYPE_NONE.
            binding.image.setLayerPaint(paint);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
    }

    @Override
    public void onLoadFailed() {
        DetailsBinding binding = this.activity._binding;
        if (binding != null) {
            // GONE, so the image also gives up its layout space.
            binding.image.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
    }
}
