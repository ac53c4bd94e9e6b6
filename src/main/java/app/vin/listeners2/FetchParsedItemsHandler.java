package app.vin.listeners2;

import com.dalralix.vincheck.activities.ResultActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalralix.vincheck.models.ParsedItem;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.github.kittinunf.fuel.core.Method;

/**
 * Starts a GET request for the given path against the lookup address setting and finishes through
 * ParseResultHandler. The string argument must be non-null but is not used.
 */
public final class FetchParsedItemsHandler extends Lambda implements Function1 {
    public final Continuation<List<ParsedItem>> continuation;
    public final String path;

    public FetchParsedItemsHandler(String path, Continuation<? super List<ParsedItem>> continuation) {
        super(1);
        this.path = path;
        this.continuation = (Continuation<List<ParsedItem>>) continuation;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((String) obj, "it");
        ResultActivity.fuelManager.request(Method.GET, new StringBuilder(FirebaseRemoteConfig.getInstance().getString("vd_lookup_url")).append(this.path).toString(),
                null).timeout(10000).timeoutRead(4000).responseString(new ParseResultHandler(this.continuation));
        return Unit.INSTANCE;
    }
}
