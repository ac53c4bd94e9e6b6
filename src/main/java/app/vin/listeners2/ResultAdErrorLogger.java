package app.vin.listeners2;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.dalralix.vincheck.activities.ResultActivity;

import java.util.Map;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the connection check result as a Boolean and logs the ad error along with it.
 */
public final class ResultAdErrorLogger
        extends Lambda implements Function1 {
    public final ResultActivity activity;
    public final LoadAdError error;

    public ResultAdErrorLogger(ResultActivity resultActivity, LoadAdError loadAdError) {
        super(1);
        this.activity = resultActivity;
        this.error = loadAdError;
    }

    @Override
    public Object invoke(Object object) {
        boolean connected = (Boolean) object;
        // When offline, the message is "isConnected: false; " followed by error.c().
        Map map = h.c.x.a.H(new Pair<>("e_message",
                "isConnected: " + connected + "; " + this.error.c()));
        ResultActivity.Companion companion = ResultActivity.COMPANION;
        this.activity.logEventWithParams("ads_error", map);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ads error: ");
        stringBuilder.append(this.error.c());
        // The error is also written to logcat for local debugging.
        Log.d("myLogs", stringBuilder.toString());
        return Unit.INSTANCE;
    }
}
