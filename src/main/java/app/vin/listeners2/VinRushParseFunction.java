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
import com.github.kittinunf.result.Result;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

/**
 * Parses the fetched page's table into ParsedItem rows, then shows and saves them; any failure
 * takes the error path.
 */
public final class VinRushParseFunction extends Lambda implements Function1 {
  public final Result<String, FuelError> request;
  public final ResultActivity activity;

  public VinRushParseFunction(Result<String, ? extends FuelError> request, ResultActivity activity) {
    super(1);
    this.request = (Result<String, FuelError>) request;
    this.activity = activity;
  }

  @Override
  public Object invoke(Object s) {
    Intrinsics.checkNotNullParameter((String) s, "it");
    try {
      // Split the page into table rows, then every row into its cells
      RegexOption rowOption = RegexOption.DOT_MATCHES_ALL;
      // DOTALL lets a row span lines. Lazy .*? ends each match at its first </tr>, so rows are not
      // merged.
      Sequence rows = Regex.c(new Regex("<tr>(.*?)</tr>", rowOption), this.request.a(), 0, 2);
      ResultActivity activity = this.activity;
      d_2$a rowIterator = new d_2$a((j.s.d_2) rows);
      while (rowIterator.hasNext()) {
        CharSequence row = (CharSequence) ((MatchResult) rowIterator.next()).a().get(1);
        RegexOption option = RegexOption.DOT_MATCHES_ALL;
        Intrinsics.checkNotNullParameter("</td>.*?<td>", "pattern");
        Intrinsics.checkNotNullParameter(option, "option");
        // 32 is Pattern.DOTALL. Splitting on "</td>.*?<td>" turns "<td>Make</td>\n<td>Ford</td>"
        // into "<td>Make" and "Ford</td>".
        Pattern cellPattern = Pattern.compile("</td>.*?<td>", 32);
        Intrinsics.checkNotNullExpressionValue(cellPattern, "compile(pattern, ensureUnicodeCase(option.value))");
        Intrinsics.checkNotNullParameter(cellPattern, "nativePattern");
        Intrinsics.checkNotNullParameter(row, "input");
        StringsKt.v(0);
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
        if (!StringsKt.c((CharSequence) cells.get(0), "Mileage", false, 2)
            && !StringsKt.c((CharSequence) cells.get(0), "Image", false, 2) && cells.size() == 2) {
          List<ParsedItem> parsedItems = activity.parsedItems;
          if (parsedItems == null) {
            Intrinsics.throwUninitializedPropertyAccessException("parsedItems");
            throw null;
          }
          String keyInput = StringsKt.u((String) cells.get(0), "<td>", "", false, 4);
          Intrinsics.checkNotNullParameter("<.*?>", "pattern");
          Intrinsics.checkNotNullParameter(option, "option");
          Pattern keyPattern = Pattern.compile("<.*?>", 32);
          Intrinsics.checkNotNullExpressionValue(keyPattern, "compile(pattern, ensureUnicodeCase(option.value))");
          Intrinsics.checkNotNullParameter(keyPattern, "nativePattern");
          Intrinsics.checkNotNullParameter(keyInput, "input");
          Intrinsics.checkNotNullParameter("", "replacement");
          // Strips every remaining tag, e.g. "<b>Make</b>" becomes "Make".
          String keyText = keyPattern.matcher(keyInput).replaceAll("");
          Intrinsics.checkNotNullExpressionValue(keyText, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
          // Key and title come from the same cell by the same steps, so they are always equal.
          String key = StringsKt.G(keyText).toString();
          String titleInput = StringsKt.u((String) cells.get(0), "<td>", "", false, 4);
          Intrinsics.checkNotNullParameter("<.*?>", "pattern");
          Intrinsics.checkNotNullParameter(option, "option");
          Pattern titlePattern = Pattern.compile("<.*?>", 32);
          Intrinsics.checkNotNullExpressionValue(titlePattern, "compile(pattern, ensureUnicodeCase(option.value))");
          Intrinsics.checkNotNullParameter(titlePattern, "nativePattern");
          Intrinsics.checkNotNullParameter(titleInput, "input");
          Intrinsics.checkNotNullParameter("", "replacement");
          String titleText = titlePattern.matcher(titleInput).replaceAll("");
          Intrinsics.checkNotNullExpressionValue(titleText, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
          String title = StringsKt.G(titleText).toString();
          String valueInput = StringsKt.u((String) cells.get(1), "</td>", "", false, 4);
          Intrinsics.checkNotNullParameter("<.*?>", "pattern");
          Intrinsics.checkNotNullParameter(option, "option");
          Pattern valuePattern = Pattern.compile("<.*?>", 32);
          Intrinsics.checkNotNullExpressionValue(valuePattern, "compile(pattern, ensureUnicodeCase(option.value))");
          Intrinsics.checkNotNullParameter(valuePattern, "nativePattern");
          Intrinsics.checkNotNullParameter(valueInput, "input");
          Intrinsics.checkNotNullParameter("", "replacement");
          String valueText = valuePattern.matcher(valueInput).replaceAll("");
          Intrinsics.checkNotNullExpressionValue(valueText, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
          String value = StringsKt.G(valueText).toString();
          // Items are appended to the activity's list, which is not cleared here.
          parsedItems.add(new ParsedItem(key, title, value));
        }
      }
      List<ParsedItem> parsedItems = this.activity.parsedItems;
      if (parsedItems == null) {
        Intrinsics.throwUninitializedPropertyAccessException("parsedItems");
        throw null;
      }
      // Fewer than 4 items is treated as a failed parse and thrown into the catch below.
      if (parsedItems.size() < 4) {
        throw new Exception("to little data");
      }
      ResultActivity resultActivity = this.activity;
      List<ParsedItem> shownItems = resultActivity.parsedItems;
      if (shownItems == null) {
        Intrinsics.throwUninitializedPropertyAccessException("parsedItems");
        throw null;
      }
      ResultActivity.showResults(resultActivity, shownItems);
      ResultActivity resultActivity2 = this.activity;
      List<ParsedItem> savedItems = resultActivity2.parsedItems;
      if (savedItems == null) {
        Intrinsics.throwUninitializedPropertyAccessException("parsedItems");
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
      FirebaseCrashlytics.getInstance().recordException(e);
    }
    return Unit.INSTANCE;
  }
}
