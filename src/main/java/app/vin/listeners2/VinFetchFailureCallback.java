package app.vin.listeners2;

import com.github.kittinunf.fuel.core.FuelError;
import com.dalralix.vincheck.models.ParsedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * On a request failure the caller resumes with an empty list, so a failed lookup reads as no
 * results.
 */
public final class VinFetchFailureCallback extends j.n.c.l_2 implements j.n.b.l_2 {public final j.l.d_2<List<ParsedItem>> continuation;

    @Override
    public Object invoke(Object obj) {
        j.n.c.k_2.f((FuelError) obj, "it");
        this.continuation.resumeWith(new ArrayList());
        return j.i_2.a;
    }

    public VinFetchFailureCallback(j.l.d_2<? super List<ParsedItem>> continuation) {
        super(1);
        this.continuation = (j.l.d_2<List<ParsedItem>>) continuation;}
}
