/*
 * Stand-in for GlideToVectorYou (com.github.corouteam:GlideToVectorYou, JitPack only, is not served
 * here): loads an SVG from a URI into an ImageView with Glide and AndroidSVG, which are served.
 */
package com.github.twocoffeesoneteam.glidetovectoryou;

import android.app.Activity;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class GlideToVectorYou {
    private static boolean registered;
    private Activity activity;
    private GlideToVectorYouListener listener;

    public static GlideToVectorYou init() {
        return new GlideToVectorYou();
    }

    public GlideToVectorYou with(Activity activity) {
        this.activity = activity;
        if (!registered) {
            // SVG streams decode to an SVG document, which becomes a PictureDrawable
            Glide.get(activity).getRegistry()
                    .append(InputStream.class, SVG.class, new SvgDecoder())
                    .register(SVG.class, PictureDrawable.class, (resource, options) ->
                            new SimpleResource<>(new PictureDrawable(resource.get().renderToPicture())));
            registered = true;
        }
        return this;
    }

    public GlideToVectorYou withListener(GlideToVectorYouListener listener) {
        this.listener = listener;
        return this;
    }

    public void load(Uri uri, ImageView imageView) {
        Glide.with(activity).as(PictureDrawable.class).listener(new RequestListener<PictureDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
                if (listener != null) listener.onLoadFailed();
                return false;
            }

            @Override
            public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // A Picture is drawn only in a software layer
                ((ImageViewTarget<?>) target).getView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                if (listener != null) listener.onResourceReady();
                return false;
            }
        }).load(uri).into(imageView);
    }

    private static final class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
        @Override
        public boolean handles(InputStream source, Options options) {
            return true;
        }

        @Override
        public Resource<SVG> decode(InputStream source, int width, int height, Options options) throws IOException {
            try {
                return new SimpleResource<>(SVG.getFromInputStream(source));
            } catch (SVGParseException e) {
                throw new IOException("Cannot load SVG from stream", e);
            }
        }
    }
}
