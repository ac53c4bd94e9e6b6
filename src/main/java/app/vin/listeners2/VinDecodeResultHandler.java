package app.vin.listeners2;

import android.content.Context;
import android.webkit.WebView;

import com.dalralix.vincheck.models.ParsedItem;

import java.util.List;

/**
 * Handles the decode response. Only the third argument, the result, is used.
 */
public final class VinDecodeResultHandler extends j.n.c.l_2 implements j.n.b.q {public final boolean enabled; public final WebView webView; public final String vin; public final Context context; public final j.l.d_2<List<ParsedItem>> continuation;

    @Override public Object g(Object response_obj, Object response_data, Object result) {
        f.f.a.b.a result2 = (f.f.a.b.a) result;
        j.n.c.k_2.f(response_obj, "<anonymous parameter 0>");
        j.n.c.k_2.f(response_data, "<anonymous parameter 1>");
        j.n.c.k_2.f(result2, "result");
        // Both callbacks share one continuation. VinFetchFailureCallback resumes it with an empty
        // list, while TokenExtractionCallback gets the webview flag and a fixed base URL.
        e.u.a.J(result2, new TokenExtractionCallback(this.enabled, result2, this.webView, this.vin, this.context, this.continuation, "https://en.vindecoder.pl/"));
        e.u.a.j(result2, new VinFetchFailureCallback(this.continuation));
        return j.i_2.a;
    }

    public VinDecodeResultHandler(boolean webviewEnabled, WebView web, String vin2, Context context2, j.l.d_2<? super List<ParsedItem>> continuation,
                                  String _base_url) {
        super(3);
        this.enabled = webviewEnabled;
        this.webView = web;
        this.vin = vin2;
        this.context = context2;
        this.continuation = (j.l.d_2<List<ParsedItem>>) continuation;
    }
}
