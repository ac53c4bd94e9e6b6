package app.vin.listeners2;

import android.view.View;
import android.widget.ImageButton;

import com.dalralix.vincheck.activities.FullImageActivity;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import app.viewbinding.ImageViewerBinding;

public final class NextImageClickListener implements View.OnClickListener {
    public final FullImageActivity activity;

    public NextImageClickListener(FullImageActivity fullImageActivity) {
        this.activity =
                fullImageActivity;
    }

    @Override
    public final void onClick(View view) {
        FullImageActivity fullImageActivity = this.activity;
        int initMarker = FullImageActivity.initMarker;
        j.n.c.k_2.f(fullImageActivity, "this$0");
        view.performHapticFeedback(4);
        // The index advances before the bounds check. Past the last entry it is stepped back
        // below, so a click on the last image changes only the buttons.
        int index = fullImageActivity.currentIndex + 1;
        fullImageActivity.currentIndex = index;
        List<String> strList = fullImageActivity.imgUrls;
        if (strList != null) {
            boolean loadUrl = true;
            if (index < strList.size()) {
                ImageViewerBinding view2 = fullImageActivity.view;
                if (view2 != null) {
                    view2.touchImage.n();
                    List<String> list2 = fullImageActivity.imgUrls;
                    if (list2 != null) {
                        String data = list2.get(fullImageActivity.currentIndex);
                        j.n.c.k_2.f("http(s)?://", "pattern");
                        Pattern compile = Pattern.compile("http(s)?://");
                        j.n.c.k_2.e(compile, "compile(pattern)");
                        j.n.c.k_2.f(compile, "nativePattern");
                        j.n.c.k_2.f(data, "input");
                        if (compile.matcher(data).find()) {
                        } else {
                            loadUrl = false;
                        }
                        if (loadUrl) {
                            f.j.a.s picasso = f.j.a.s.d();
                            List<String> list3 = fullImageActivity.imgUrls;
                            if (list3 == null) {
                                j.n.c.k_2.m("imgUrls");
                                throw null;
                            }
                            f.j.a.w load = picasso.f(list3.get(fullImageActivity.currentIndex));
                            ImageViewerBinding view3 = fullImageActivity.view;
                            if (view3 != null) {
                                load.b(view3.touchImage, null);
                            } else {
                                j.n.c.k_2.m("view");
                                throw null;
                            }
                        } else {
                            f.j.a.s picasso = f.j.a.s.d();
                            List<String> list3 = fullImageActivity.imgUrls;
                            if (list3 == null) {
                                j.n.c.k_2.m("imgUrls");
                                throw null;
                            }
                            // Non-URL entries are read as local file system paths.
                            f.j.a.w load2 = picasso.e(new File(list3.get(fullImageActivity.currentIndex)));
                            ImageViewerBinding view4 = fullImageActivity.view;
                            if (view4 != null) {
                                load2.b(view4.touchImage, null);
                            } else {
                                j.n.c.k_2.m("view");
                                throw null;
                            }
                        }
                    } else {
                        j.n.c.k_2.m("imgUrls");
                        throw null;
                    }
                } else {
                    j.n.c.k_2.m("view");
                    throw null;
                }
            } else {
                // The index is restored, and the current image is neither reset nor reloaded.
                fullImageActivity.currentIndex--;
            }
            // The buttons are refreshed on every click, including when the index was stepped back.
            ImageViewerBinding view6 = fullImageActivity.view;
            if (view6 != null) {
                ImageButton imageButton = view6.btnPrevious;
                j.n.c.k_2.e(imageButton, "view.btnPrevious");
                ImageViewerBinding view7 = fullImageActivity.view;
                if (view7 != null) {
                    ImageButton imageButton2 = view7.btnNext;
                    j.n.c.k_2.e(imageButton2, "view.btnNext");
                    fullImageActivity.updateNavButtons(imageButton, imageButton2);
                    return;
                }
                j.n.c.k_2.m("view");
                throw null;
            }
            j.n.c.k_2.m("view");
            throw null;
        }
        // A null imgUrls or view never returns normally from this click.
        j.n.c.k_2.m("imgUrls");
        throw null;
    }
}
