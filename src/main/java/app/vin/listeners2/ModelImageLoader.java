package app.vin.listeners2;

import android.content.res.Resources;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.util.AnalyticsHelper;
import app.viewbinding.DetailsBinding;
import com.dalralix.vincheck.R;
import com.dalralix.vincheck.activities.ResultActivity;

import java.util.Locale;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Shows the vehicle model name and loads its image into the details card.
 */
public final class ModelImageLoader implements Runnable {public final String model; public final ResultActivity activity;

    @Override public final void run() {
        String model = this.model;
        ResultActivity this$0 = this.activity;
        ResultActivity.Companion companion = ResultActivity.COMPANION;
        Intrinsics.checkNotNullParameter(model, "$model");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // An empty model or the "--" placeholder hides the card, and nothing is loaded.
        if (Intrinsics.areEqual(model, "") || Intrinsics.areEqual(model, "--")) {
            DetailsBinding defaultBinding = this$0.binding;
            if (defaultBinding != null) {
                defaultBinding.flexTwo.setVisibility(View.GONE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                throw null;
            }
        }
        DetailsBinding defaultBinding = this$0.binding;
        if (defaultBinding != null) {
            defaultBinding.flexTwo.setVisibility(View.VISIBLE);
            DetailsBinding binding = this$0.binding;
            if (binding != null) {
                binding.flexTwo.startAnimation(AnimationUtils.loadAnimation(this$0, R.anim.show_top));
                String image = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/";
                Locale locale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                // Locale.ROOT keeps the file name the same on every device locale. A Turkish
                // locale would otherwise turn "I" into a dotless ı.
                String s = model.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(s, "this as java.lang.String).toLowerCase(locale)");
                // The URL ends in ".svg?alt=media", and the request below is built for
                // PictureDrawable.
                String url = AnalyticsHelper.buildUrl(image, StringsKt.u(s, "-", " ", false, 4), ".svg?alt=media");
                DetailsBinding binding2 = this$0.binding;
                if (binding2 != null)  {
                    binding2.textView.setText(model);
                    // No image load starts once the activity is finishing, though the name text is
                    // still set.
                    if (!this$0.isFinishing()) {
                        int color = 0;
                        TypedValue outValue = new TypedValue();
                        Resources.Theme theme = this$0.getTheme();
                        // The colour is resolved from the theme on each run and handed to
                        // LoadingIndicatorCallback.
                        int attr = R.attr.colorOnPrimarySurface;
                        boolean resolved = true;
                        theme.resolveAttribute(attr, outValue, resolved);
                        color = outValue.data;
                        // The shared loader is created on first use and kept for later runs.
                        if (f.f.b.a.d_2.a == null) {
                            f.f.b.a.d_2.a = new f.f.b.a.d_2();
                        }
                        f.f.b.a.d_2 loader = f.f.b.a.d_2.a;
                        Objects.requireNonNull(loader);
                        f.c.a.i_2 requestManager = (f.f.b.a.c) f.c.a.c.d(this$0);
                        Objects.requireNonNull(requestManager);
                        // The request builder is rebuilt on every run, so the listener attached
                        // below belongs to this call only.
                        loader.b = new f.f.b.a.b<>(requestManager.n, requestManager, PictureDrawable.class, requestManager.o).Q(f.c.a.m.r.k_2.b).R(new f.f.b.a.h_2());
                        LoadingIndicatorCallback listener = new LoadingIndicatorCallback(this$0, color);
                        f.f.b.a.d_2.a.b.I(new f.f.b.a.h_2(listener));
                        Uri uri = Uri.parse(url);
                        DetailsBinding iconBinding = this$0.binding;
                        if (iconBinding != null) {
                            ImageView imageView = iconBinding.image;
                            f.f.b.a.d_2.a.b.J(uri).H(imageView);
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
