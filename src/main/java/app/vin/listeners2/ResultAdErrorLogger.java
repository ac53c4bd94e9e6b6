/*
 * Receives the connection state for a failed ad load and reports it. It logs an ads_error event
 * whose e_message combines that state with the ad error's message, and writes the message to the
 * debug log under the myLogs tag. ResultAdListener builds it and hands it to
 * Analytics.checkConnection.
 */
package app.vin.listeners2;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.dalralix.vincheck.activities.ResultActivity;

import java.util.Map;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultAdErrorLogger
        extends Lambda implements Function1 {
    public final ResultActivity activity;
    public final LoadAdError error;

    public ResultAdErrorLogger(ResultActivity activity, LoadAdError error) {
        super(1);
        this.activity = activity;
        this.error = error;
    }

    @Override
    public Object invoke(Object object) {
        // The argument is unboxed, so it must be a non-null Boolean. When online, the message
        // starts with isConnected: true; instead.
        boolean connected = (Boolean) object;
        // When offline, the message is "isConnected: false; " followed by the error message.
        Map map = MapsKt.mapOf(new Pair<>("e_message",
                "isConnected: " + connected + "; " + this.error.getMessage()));
        this.activity.logEvent("ads_error", map);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ads error: ");
        stringBuilder.append(this.error.getMessage());
        Log.d("myLogs", stringBuilder.toString());
        return Unit.INSTANCE;
    }
}
