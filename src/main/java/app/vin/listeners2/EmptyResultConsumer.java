package app.vin.listeners2;

import com.dalralix.vincheck.activities.ResultActivity;

/**
 * Shared stateless instance. The cast result is discarded.
 */
public final class EmptyResultConsumer implements e.a.n.b {
    public static final EmptyResultConsumer instance = new EmptyResultConsumer();

    @Override // e.a.n.b
    public final void a(Object obj) {
        e.a.n.a result = (e.a.n.a) obj;
        ResultActivity.Companion companion = ResultActivity.Companion;
    }
}
