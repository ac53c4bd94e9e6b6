package app.vin.listeners2;

import android.view.View;
import android.widget.ImageButton;
import android.view.HapticFeedbackConstants;

import com.dalralix.vincheck.activities.FullImageActivity;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import app.viewbinding.ImageViewerBinding;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import kotlin.jvm.internal.Intrinsics;

public final class NextImageClickListener implements View.OnClickListener {
    public final FullImageActivity activity;

    public NextImageClickListener(FullImageActivity activity) {
        this.activity =
                activity;
    }

    @Override
    public final void onClick(View view) {
        FullImageActivity fullImageActivity = this.activity;
        Intrinsics.checkNotNullParameter(fullImageActivity, "this$0");
        // The tick is given on every press, including at the last image, where nothing new loads.
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        // The increment comes before the bounds check: with 3 urls and currentIndex 2, index
        // becomes 3, fails 3 < 3, and is stepped back to 2 below.
        int index = fullImageActivity.currentIndex + 1;
        fullImageActivity.currentIndex = index;
        List<String> imgUrls = fullImageActivity.imgUrls;
        if (imgUrls != null) {
            boolean loadUrl = true;
            // An empty list never passes this test: currentIndex 0 becomes 1, 1 < 0 is false, and
            // it goes back to 0.
            if (index < imgUrls.size()) {
                ImageViewerBinding view2 = fullImageActivity.view;
                if (view2 != null) {
                    // Zoom is reset before the new image loads, so the next picture does not keep
                    // the previous pan and scale.
                    view2.touchImage.resetZoom();
                    List<String> list2 = fullImageActivity.imgUrls;
                    if (list2 != null) {
                        String url = list2.get(fullImageActivity.currentIndex);
                        Intrinsics.checkNotNullParameter("http(s)?://", "pattern");
                        Pattern pattern = Pattern.compile("http(s)?://");
                        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
                        Intrinsics.checkNotNullParameter(pattern, "nativePattern");
                        Intrinsics.checkNotNullParameter(url, "input");
                        if (pattern.matcher(url).find()) {
                        } else {
                            loadUrl = false;
                        }
                        // Both branches read imgUrls at currentIndex again; they differ only in
                        // passing a String or a File to Picasso.
                        if (loadUrl) {
                            Picasso picasso = Picasso.get();
                            List<String> list3 = fullImageActivity.imgUrls;
                            if (list3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("imgUrls");
                                throw null;
                            }
                            RequestCreator request = picasso.load(list3.get(fullImageActivity.currentIndex));
                            ImageViewerBinding view3 = fullImageActivity.view;
                            if (view3 != null) {
                                // With a null callback, success or failure of the load is not
                                // reported back.
                                request.into(view3.touchImage, null);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("view");
                                throw null;
                            }
                        } else {
                            Picasso picasso = Picasso.get();
                            List<String> list3 = fullImageActivity.imgUrls;
                            if (list3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("imgUrls");
                                throw null;
                            }
                            // Wrapping the path in File makes Picasso read it from local storage
                            // instead of treating it as a url.
                            RequestCreator request = picasso.load(new File(list3.get(fullImageActivity.currentIndex)));
                            ImageViewerBinding view4 = fullImageActivity.view;
                            if (view4 != null) {
                                request.into(view4.touchImage, null);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("view");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("imgUrls");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            } else {
                // Undoes the increment, so repeated clicks on the last image keep currentIndex at
                // the last valid position.
                fullImageActivity.currentIndex--;
            }
            ImageViewerBinding view6 = fullImageActivity.view;
            if (view6 != null) {
                ImageButton btnPrevious = view6.btnPrevious;
                Intrinsics.checkNotNullExpressionValue(btnPrevious, "view.btnPrevious");
                ImageViewerBinding view7 = fullImageActivity.view;
                if (view7 != null) {
                    ImageButton btnNext = view7.btnNext;
                    Intrinsics.checkNotNullExpressionValue(btnNext, "view.btnNext");
                    // Runs on both paths, loaded or not, with the index already settled for this
                    // click.
                    fullImageActivity.updateNavButtons(btnPrevious, btnNext);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imgUrls");
        throw null;
    }
}
