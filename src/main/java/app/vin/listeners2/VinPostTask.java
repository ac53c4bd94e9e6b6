/*
 * Sends the form token and the VIN to path as form fields with the Fuel HTTP client, and hands the
 * string response to VinPostCallback, which carries the continuation forward.
 */
package app.vin.listeners2;

import com.github.kittinunf.fuel.FuelKt;
import com.dalralix.vincheck.models.ParsedItem;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * POSTs the VIN together with the form token.
 */
public final class VinPostTask implements Runnable {
    public final String path;
    public final String token;
    public final String vin;
    public final Continuation<? super List<ParsedItem>> continuation;

    @Override
    public final void run() {
        // Fields are sent in list order: token first, then form[vin].
        List parameters = CollectionsKt.listOf(
                new Pair<>("token", token),
                new Pair<>("form[vin]", vin)
        );
        // responseString with a handler runs the request asynchronously, so run returns before the
        // response arrives.
        FuelKt.httpPost(path, parameters).responseString(new VinPostCallback(continuation));
    }

    public VinPostTask(String path, String token, String vin, Continuation<? super List<ParsedItem>> continuation) {
        this.path = path;
        this.token = token;
        this.vin = vin;
        this.continuation = continuation;
    }
}
