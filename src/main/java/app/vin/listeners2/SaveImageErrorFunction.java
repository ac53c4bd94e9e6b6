package app.vin.listeners2;

import android.widget.Toast;

import app.viewbinding.ImageViewerBinding;
import com.github.kittinunf.fuel.core.FuelError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalralix.vincheck.R;
import com.dalralix.vincheck.activities.FullImageActivity;

import java.util.Objects;

/**
 * HTTP failure while fetching the full image: logs it, shows the save button again and shows the
 * error.
 */
public final class SaveImageErrorFunction extends j.n.c.l_2 implements j.n.b.l_2 {
    public final FullImageActivity activity;

    public SaveImageErrorFunction(FullImageActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object fuelError) {
        FuelError it = (FuelError) fuelError;
        j.n.c.k_2.f(it, "it");

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this.activity);
        // Has its own event name, apart from full_image_error for write failures.
        firebaseAnalytics.a("full_image_error_http", null);

        Objects.requireNonNull(this.activity);
        ImageViewerBinding view = this.activity.view;
        if (view == null) {
            j.n.c.k_2.m("view");
            throw null;
        }
        view.saveButton.setVisibility(0);
        // Toast reads like "<error>: <message>", using the FuelError message.
        Toast.makeText(this.activity, activity.getString(R.string.error) + ": " + it.getMessage(), Toast.LENGTH_LONG).show();
        return j.i_2.a;
    }
}
