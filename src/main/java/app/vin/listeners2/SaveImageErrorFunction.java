/*
 * Runs with the error when an HTTP request from the full image screen fails. It logs an analytics
 * event, shows the save button again and displays the error text in a toast.
 */
package app.vin.listeners2;

import android.widget.Toast;
import android.view.View;

import app.viewbinding.ImageViewerBinding;
import com.github.kittinunf.fuel.core.FuelError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalralix.vincheck.R;
import com.dalralix.vincheck.activities.FullImageActivity;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaveImageErrorFunction extends Lambda implements Function1 {
    public final FullImageActivity activity;

    public SaveImageErrorFunction(FullImageActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object fuelError) {
        // The argument arrives untyped through Function1 and is cast to FuelError; any other type
        // throws ClassCastException.
        FuelError it = (FuelError) fuelError;
        Intrinsics.checkNotNullParameter(it, "it");

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this.activity);
        firebaseAnalytics.logEvent("full_image_error_http", null);

        Objects.requireNonNull(this.activity);
        ImageViewerBinding view = this.activity.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        view.saveButton.setVisibility(View.VISIBLE);
        // getMessage() may return null, which string concatenation turns into the word null in the
        // toast.
        Toast.makeText(this.activity, activity.getString(R.string.error) + ": " + it.getMessage(), Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
