package app.vin.listeners2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * This only stores the callback. The class defines no method of its own.
 */
public final class ConsentErrorListener implements f.g.b.g.c.a {
    public final Function0<Unit> listener;

    public ConsentErrorListener(Function0<Unit> listener) {
        this.listener = listener;
    }
}
