package app.vin.listeners2;

import com.github.kittinunf.fuel.core.FuelError;
import com.dalralix.vincheck.activities.ResultActivity;
import com.dalralix.vincheck.models.ParsedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the lookup response into items and resumes the caller with them.
 */
public final class VinLookupCallback extends j.n.c.l_2 implements j.n.b.l_2 {public final f.f.a.b.a<String, FuelError> result; public final j.l.d_2<List<ParsedItem>> continuation;

    @Override
    public Object invoke(Object obj) {
        j.n.c.k_2.f((String) obj, "it");
        try {
            // The JSON comes from the captured result. The argument is not used beyond its check.
            String json = result.a();
            List<ParsedItem> items = ResultActivity.Companion.parseItems(ResultActivity.COMPANION, json);
            this.continuation.resumeWith(items);
        } catch (final Exception ex) {
            f.g.e.t.i_2.a().b(ex);
            this.continuation.resumeWith(new ArrayList());
        }
        return j.i_2.a;
    }

    public VinLookupCallback(f.f.a.b.a<String, ? extends FuelError> fuelResult, j.l.d_2<? super List<ParsedItem>> continuation) {
        super(1);
        this.result = (f.f.a.b.a<String, FuelError>) fuelResult;
        this.continuation = (j.l.d_2<List<ParsedItem>>) continuation;
    }
}
