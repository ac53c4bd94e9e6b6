package app.vin.listeners2;

import com.github.kittinunf.fuel.core.FuelError;
import com.dalralix.vincheck.activities.ResultActivity;
import com.dalralix.vincheck.models.ParsedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Resumes the lookup coroutine with parsed items from a successful response.
 */
public final class VinLookupContinuation extends j.n.c.l_2 implements j.n.b.l_2 {
    public final j.l.d_2<List<ParsedItem>> continuation;
    public final f.f.a.b.a<String, FuelError> callback;

    public VinLookupContinuation(f.f.a.b.a<String, ? extends FuelError> fuelResult, j.l.d_2<? super List<ParsedItem>> continuation) {
        super(1);
        this.continuation = (j.l.d_2<List<ParsedItem>>) (j.l.d_2) continuation;
        this.callback = (f.f.a.b.a<String, FuelError>) fuelResult;
    }

    @Override // j.n.b.l_2
    public Object invoke(Object obj) {
        String it = (String) obj;
        j.n.c.k_2.f(it, "it");
        try {
            // The body is read from the stored result, not from the string this callback receives.
            String str = this.callback.a();
            List list = ResultActivity.Companion.parseText(ResultActivity.Companion, str);
            this.continuation.resumeWith(list);
        } catch (Exception e) {
            f.g.e.t.i_2.a().b(e);
            this.continuation.resumeWith(new ArrayList());
        }
        return j.i_2.a;
    }
}
