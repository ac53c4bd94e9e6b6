package app.vin.listeners2;

import android.os.Handler;
import android.os.Looper;

import com.github.kittinunf.fuel.core.FuelError;
import com.dalralix.vincheck.activities.ResultActivity;
import com.dalralix.vincheck.models.ParsedItem;

import j.s.d_2$a;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses the fetched page's table into ParsedItem rows, then shows and saves them; any failure
 * takes the error path.
 */
public final class VinRushParseFunction extends j.n.c.l_2 implements j.n.b.l_2 {
  public final f.f.a.b.a<String, FuelError> request;
  public final ResultActivity activity;

  public VinRushParseFunction(f.f.a.b.a<String, ? extends FuelError> request, ResultActivity activity) {
    super(1);
    this.request = (f.f.a.b.a<String, FuelError>) request;
    this.activity = activity;
  }

  @Override
  public Object invoke(Object s) {
    j.n.c.k_2.f((String) s, "it");
    try {
      // Split the page into table rows, then every row into its cells
      j.t.i_2 rowOption = j.t.i_2.DOT_MATCHES_ALL;
      // DOTALL lets a row span lines. Lazy .*? ends each match at its first </tr>, so rows are not
      // merged.
      j.s.e_2 rows = j.t.f_2.c(new j.t.f_2("<tr>(.*?)</tr>", rowOption), this.request.a(), 0, 2);
      ResultActivity activity = this.activity;
      d_2$a rowIterator = new d_2$a((j.s.d_2) rows);
      while (rowIterator.hasNext()) {
        CharSequence row = (CharSequence) ((j.t.d_2) rowIterator.next()).a().get(1);
        j.t.i_2 option = j.t.i_2.DOT_MATCHES_ALL;
        j.n.c.k_2.f("</td>.*?<td>", "pattern");
        j.n.c.k_2.f(option, "option");
        // 32 is Pattern.DOTALL. Splitting on "</td>.*?<td>" turns "<td>Make</td>\n<td>Ford</td>"
        // into "<td>Make" and "Ford</td>".
        Pattern cellPattern = Pattern.compile("</td>.*?<td>", 32);
        j.n.c.k_2.e(cellPattern, "compile(pattern, ensureUnicodeCase(option.value))");
        j.n.c.k_2.f(cellPattern, "nativePattern");
        j.n.c.k_2.f(row, "input");
        j.t.k_2.v(0);
        Matcher matcher = cellPattern.matcher(row);
        List cells;
        if (!matcher.find()) {
          cells = h.c.x.a.F(row.toString());
        } else {
          ArrayList strings = new ArrayList<>(10);
          int i = 0;
          do {
            strings.add(row.subSequence(i, matcher.start()).toString());
            i = matcher.end();
          } while (matcher.find());
          // Text after the last separator is added too, so n separators always give n + 1 cells.
          strings.add(row.subSequence(i, row.length()).toString());
          cells = strings;
        }
        // Mileage and image rows are skipped, only key/value rows are kept
        if (!j.t.k_2.c((CharSequence) cells.get(0), "Mileage", false, 2)
            && !j.t.k_2.c((CharSequence) cells.get(0), "Image", false, 2) && cells.size() == 2) {
          List<ParsedItem> parsedItems = activity.parsedItems;
          if (parsedItems == null) {
            j.n.c.k_2.m("parsedItems");
            throw null;
          }
          String keyInput = j.t.k_2.u((String) cells.get(0), "<td>", "", false, 4);
          j.n.c.k_2.f("<.*?>", "pattern");
          j.n.c.k_2.f(option, "option");
          Pattern keyPattern = Pattern.compile("<.*?>", 32);
          j.n.c.k_2.e(keyPattern, "compile(pattern, ensureUnicodeCase(option.value))");
          j.n.c.k_2.f(keyPattern, "nativePattern");
          j.n.c.k_2.f(keyInput, "input");
          j.n.c.k_2.f("", "replacement");
          // Strips every remaining tag, e.g. "<b>Make</b>" becomes "Make".
          String keyText = keyPattern.matcher(keyInput).replaceAll("");
          j.n.c.k_2.e(keyText, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
          // Key and title come from the same cell by the same steps, so they are always equal.
          String key = j.t.k_2.G(keyText).toString();
          String titleInput = j.t.k_2.u((String) cells.get(0), "<td>", "", false, 4);
          j.n.c.k_2.f("<.*?>", "pattern");
          j.n.c.k_2.f(option, "option");
          Pattern titlePattern = Pattern.compile("<.*?>", 32);
          j.n.c.k_2.e(titlePattern, "compile(pattern, ensureUnicodeCase(option.value))");
          j.n.c.k_2.f(titlePattern, "nativePattern");
          j.n.c.k_2.f(titleInput, "input");
          j.n.c.k_2.f("", "replacement");
          String titleText = titlePattern.matcher(titleInput).replaceAll("");
          j.n.c.k_2.e(titleText, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
          String title = j.t.k_2.G(titleText).toString();
          String valueInput = j.t.k_2.u((String) cells.get(1), "</td>", "", false, 4);
          j.n.c.k_2.f("<.*?>", "pattern");
          j.n.c.k_2.f(option, "option");
          Pattern valuePattern = Pattern.compile("<.*?>", 32);
          j.n.c.k_2.e(valuePattern, "compile(pattern, ensureUnicodeCase(option.value))");
          j.n.c.k_2.f(valuePattern, "nativePattern");
          j.n.c.k_2.f(valueInput, "input");
          j.n.c.k_2.f("", "replacement");
          String valueText = valuePattern.matcher(valueInput).replaceAll("");
          j.n.c.k_2.e(valueText, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
          String value = j.t.k_2.G(valueText).toString();
          // Items are appended to the activity's list, which is not cleared here.
          parsedItems.add(new ParsedItem(key, title, value));
        }
      }
      List<ParsedItem> parsedItems = this.activity.parsedItems;
      if (parsedItems == null) {
        j.n.c.k_2.m("parsedItems");
        throw null;
      }
      // Fewer than 4 items is treated as a failed parse and thrown into the catch below.
      if (parsedItems.size() < 4) {
        throw new Exception("to little data");
      }
      ResultActivity resultActivity = this.activity;
      List<ParsedItem> shownItems = resultActivity.parsedItems;
      if (shownItems == null) {
        j.n.c.k_2.m("parsedItems");
        throw null;
      }
      ResultActivity.showResults(resultActivity, shownItems);
      ResultActivity resultActivity2 = this.activity;
      List<ParsedItem> savedItems = resultActivity2.parsedItems;
      if (savedItems == null) {
        j.n.c.k_2.m("parsedItems");
        throw null;
      }
      ResultActivity.saveToHistory(resultActivity2, savedItems);
      Looper mainLooper = Looper.getMainLooper();
      Handler handler = new Handler(mainLooper);
      ResultActivity resultActivity3 = this.activity;
      // A main-looper Handler runs the success runnable on the UI thread 3000 ms later, whatever
      // thread this runs on.
      handler.postDelayed(new VinRushSuccessRunnable(resultActivity3), 3000L);
      ResultActivity.logEvent(this.activity, "vd_vin_rush_success", null, 2);
    } catch (Exception e) {
      ResultActivity.logEvent(this.activity, "vd_vin_rush_throw_error", null, 2);
      ResultActivity activity = this.activity;
      // Error UI is moved onto the UI thread, since the callback's thread is not fixed here.
      activity.runOnUiThread(new VinRushErrorRunnable(activity));
      f.g.e.t.i_2.a().b(e);
    }
    return j.i_2.a;
  }
}
