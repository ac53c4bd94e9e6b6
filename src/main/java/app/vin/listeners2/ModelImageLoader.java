/*
 * Fills the model section of the result details screen. An empty model or the placeholder -- hides
 * that section. Any other model shows the section with a slide-in animation, sets the model text
 * and loads an SVG picture of the model from Firebase Storage into the image view through
 * GlideToVectorYou. LoadingIndicatorCallback is the load listener and gets the theme's
 * colorOnPrimarySurface color. The task touches views, so it must run on the main thread.
 */
package app.vin.listeners2;

import android.content.res.Resources;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.vin.analytics.Analytics;
import app.viewbinding.DetailsBinding;
import com.dalralix.vincheck.R;
import com.dalralix.vincheck.activities.ResultActivity;
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ModelImageLoader implements Runnable {public final String model; public final ResultActivity activity;

    @Override public final void run() {
        String model = this.model;
        ResultActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(model, "$model");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The value -- is treated the same as an empty model: both mean there is no model to show.
        if (Intrinsics.areEqual(model, "") || Intrinsics.areEqual(model, "--")) {
            DetailsBinding defaultBinding = activity._binding;
            if (defaultBinding != null) {
                defaultBinding.flexTwo.setVisibility(View.GONE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                throw null;
            }
        }
        DetailsBinding defaultBinding = activity._binding;
        if (defaultBinding != null) {
            defaultBinding.flexTwo.setVisibility(View.VISIBLE);
            DetailsBinding binding = activity._binding;
            if (binding != null) {
                binding.flexTwo.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.show_top));
                // This is the object base for the storage bucket named by the
                // google_storage_bucket resource; the object name is added after it.
                String baseUrl = "https://firebasestorage.googleapis.com/v0/b/" + activity.getString(R.string.google_storage_bucket) + "/o/";
                Locale locale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                String lowerModel = model.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerModel, "this as java.lang.String).toLowerCase(locale)");
                // Hyphens become spaces in the object name. For example, model AB-CD becomes ab
                // cd, which is passed with the base and the .svg?alt=media suffix to
                // Analytics.buildUrl.
                String url = Analytics.buildUrl(baseUrl, StringsKt.replace(lowerModel, "-", " ", false), ".svg?alt=media");
                DetailsBinding binding2 = activity._binding;
                if (binding2 != null)  {
                    binding2.textView.setText(model);
                    // When the activity is finishing, no image load is started for a screen that
                    // is closing, though the model text above is still set.
                    if (!activity.isFinishing()) {
                        int color = 0;
                        TypedValue outValue = new TypedValue();
                        Resources.Theme theme = activity.getTheme();
                        theme.resolveAttribute(R.attr.colorOnPrimarySurface, outValue, true);
                        // With resolveRefs true, outValue.data holds the final color even when the
                        // attribute points to a color resource.
                        color = outValue.data;
                        LoadingIndicatorCallback listener = new LoadingIndicatorCallback(activity, color);
                        Uri uri = Uri.parse(url);
                        DetailsBinding iconBinding = activity._binding;
                        if (iconBinding != null) {
                            ImageView imageView = iconBinding.image;
                            GlideToVectorYou.init().with(activity).withListener(listener).load(uri, imageView);
                            return ;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("_binding");
                            throw null;
                        }
                    } else {
                        return ;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
    }
    public ModelImageLoader(String model, ResultActivity activity) {
        this.model = model;
        this.activity = activity;
    }
}
