/*
 * Posts the VIN and a token as the parameters form[vin] and token to the given url through the
 * shared fuelManager. The string response is handed to a ResponseHandler that carries the VIN and
 * continuation on.
 */
package app.vin.listeners2;

import com.dalralix.vincheck.activities.ResultActivity;
import com.dalralix.vincheck.models.ParsedItem;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import com.github.kittinunf.fuel.core.Method;

public final class SubmitVinTask implements Runnable {
    public final String url;
    public final String token;
    public final String vin;
    public final Continuation<List<ParsedItem>> continuation;

    @Override
    public final void run() {
        // responseString with a handler returns at once and calls the handler later, so run does
        // not wait for the request to finish.
        ResultActivity.fuelManager.request(Method.POST, this.url, CollectionsKt.listOf(new Pair<>("token", this.token), new Pair<>("form[vin]", this.vin))).responseString(new ResponseHandler(this.vin, this.continuation));
    }

    public SubmitVinTask(String url, String token, String vin, Continuation<? super List<ParsedItem>> continuation) {
        this.url = url;
        this.token = token;
        this.vin = vin;
        this.continuation = (Continuation<List<ParsedItem>>) continuation;
    }
}
