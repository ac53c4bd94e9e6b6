package app.vin.listeners2;

import com.github.kittinunf.fuel.core.FuelError;
import com.dalralix.vincheck.models.ParsedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Error path of the lookup.
 */
public final class EmptyLookupErrorLambda extends j.n.c.l_2 implements j.n.b.l_2 {
    public final j.l.d_2<List<ParsedItem>> continuation;

    public EmptyLookupErrorLambda(j.l.d_2<? super List<ParsedItem>> continuation) {
        super(1);
        this.continuation = (j.l.d_2<List<ParsedItem>>) (j.l.d_2) continuation;
    }

    @Override // j.n.b.l_2
    public Object invoke(Object obj) {
        FuelError it = (FuelError) obj;
        j.n.c.k_2.f(it, "it");
        // Every error resumes with an empty list, so the caller cannot tell it apart from a lookup
        // with no results.
        this.continuation.resumeWith(new ArrayList());
        return j.i_2.a;
    }
}
