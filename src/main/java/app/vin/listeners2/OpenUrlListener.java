/*
 * Opens the given url in whatever app handles a view intent when the bound view on the result
 * screen is clicked.
 */
package app.vin.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalralix.vincheck.activities.ResultActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenUrlListener implements View.OnClickListener {
    public final String url;
    public final ResultActivity activity;

    @Override
    public final void onClick(View v) {
        String url = this.url;
        ResultActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(url, "$it");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // If no installed app can handle the intent, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        activity.startActivity(intent);
    }

    public OpenUrlListener(String url, ResultActivity activity) {
        this.url = url;
        this.activity = activity;
    }
}
