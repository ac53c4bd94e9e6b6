/*
 * Turns the HTML of a VIN-check page into key, title and value items on the result screen. It
 * walks each table row, splits the row into cells and keeps rows with exactly two cells that are
 * not mileage or image rows. It strips tags from both cells of each kept row and appends an item
 * to the activity's parsedItems list. With four or more items in total, it shows and saves them
 * and, three seconds later on the main thread, runs a menu-visibility task. With fewer items, or
 * on any exception, it logs a failure event and shows the nothing-found state instead.
 */
package app.vin.listeners2;

import android.os.Handler;
import android.os.Looper;

import com.github.kittinunf.fuel.core.FuelError;
import com.dalralix.vincheck.activities.ResultActivity;
import com.dalralix.vincheck.models.ParsedItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.github.kittinunf.result.Result;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

public final class VinRushParseFunction extends Lambda implements Function1 {
  /**
   * Holds the page body as either a success or an error; get() on a failed result throws, and that
   * exception lands in the catch in invoke.
   */
  public final Result<String, FuelError> result;
  public final ResultActivity activity;

  public VinRushParseFunction(Result<String, ? extends FuelError> result, ResultActivity activity) {
    super(1);
    this.result = (Result<String, FuelError>) result;
    this.activity = activity;
  }

  @Override
  public Object invoke(Object s) {
    // The argument is only cast and null-checked; the HTML comes from result, not from the
    // argument.
    Intrinsics.checkNotNullParameter((String) s, "it");
    try {
      // Split the page into table rows, then every row into its cells
      RegexOption rowOption = RegexOption.DOT_MATCHES_ALL;
      // DOT_MATCHES_ALL lets a row span lines, and the lazy group ends each match at the first
      // closing row tag; a row tag with attributes, such as <tr class="x">, does not match.
      Sequence rows = new Regex("<tr>(.*?)</tr>", rowOption).findAll(this.result.get(), 0);
      ResultActivity activity = this.activity;
      Iterator rowIterator = rows.iterator();
      while (rowIterator.hasNext()) {
        CharSequence row = ((MatchResult) rowIterator.next()).getGroupValues().get(1);
        RegexOption option = RegexOption.DOT_MATCHES_ALL;
        Intrinsics.checkNotNullParameter("</td>.*?<td>", "pattern");
        Intrinsics.checkNotNullParameter(option, "option");
        // Splitting on "</td>.*?<td>" turns "<td>Make</td>\n<td>Ford</td>"
        // into "<td>Make" and "Ford</td>".
        Pattern cellPattern = Pattern.compile("</td>.*?<td>", Pattern.DOTALL);
        Intrinsics.checkNotNullExpressionValue(cellPattern, "compile(pattern, ensureUnicodeCase(option.value))");
        Intrinsics.checkNotNullParameter(cellPattern, "nativePattern");
        Intrinsics.checkNotNullParameter(row, "input");
        Matcher matcher = cellPattern.matcher(row);
        List cells;
        // With no separator, the whole row becomes one cell; otherwise the text between separators
        // is collected, so a row with three cells yields three strings.
        if (!matcher.find()) {
          cells = CollectionsKt.listOf(row.toString());
        } else {
          ArrayList strings = new ArrayList<>(10);
          int i = 0;
          do {
            strings.add(row.subSequence(i, matcher.start()).toString());
            i = matcher.end();
          } while (matcher.find());
          // Both branches yield at least one element, so cells.get(0) always exists for the filter
          // below; its contains checks are case-sensitive, so a row labelled mileage in lower case
          // is kept.
          strings.add(row.subSequence(i, row.length()).toString());
          cells = strings;
        }
        // Mileage and image rows are skipped, only key/value rows are kept
        if (!StringsKt.contains((CharSequence) cells.get(0), "Mileage", false)
            && !StringsKt.contains((CharSequence) cells.get(0), "Image", false) && cells.size() == 2) {
          List<ParsedItem> parsedItems = activity.parsedItems;
          if (parsedItems == null) {
            Intrinsics.throwUninitializedPropertyAccessException("parsedItems");
            throw null;
          }
          // Key and title are built by the same steps from the first cell, so they always hold the
          // same text; for "<td><b>Make</b>" both become Make.
          String keyInput = StringsKt.replace((String) cells.get(0), "<td>", "", false);
          Intrinsics.checkNotNullParameter("<.*?>", "pattern");
          Intrinsics.checkNotNullParameter(option, "option");
          Pattern keyPattern = Pattern.compile("<.*?>", Pattern.DOTALL);
          Intrinsics.checkNotNullExpressionValue(keyPattern, "compile(pattern, ensureUnicodeCase(option.value))");
          Intrinsics.checkNotNullParameter(keyPattern, "nativePattern");
          Intrinsics.checkNotNullParameter(keyInput, "input");
          Intrinsics.checkNotNullParameter("", "replacement");
          String keyText = keyPattern.matcher(keyInput).replaceAll("");
          Intrinsics.checkNotNullExpressionValue(keyText, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
          String key = StringsKt.trim((CharSequence) keyText).toString();
          String titleInput = StringsKt.replace((String) cells.get(0), "<td>", "", false);
          Intrinsics.checkNotNullParameter("<.*?>", "pattern");
          Intrinsics.checkNotNullParameter(option, "option");
          Pattern titlePattern = Pattern.compile("<.*?>", Pattern.DOTALL);
          Intrinsics.checkNotNullExpressionValue(titlePattern, "compile(pattern, ensureUnicodeCase(option.value))");
          Intrinsics.checkNotNullParameter(titlePattern, "nativePattern");
          Intrinsics.checkNotNullParameter(titleInput, "input");
          Intrinsics.checkNotNullParameter("", "replacement");
          String titleText = titlePattern.matcher(titleInput).replaceAll("");
          Intrinsics.checkNotNullExpressionValue(titleText, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
          String title = StringsKt.trim((CharSequence) titleText).toString();
          // The value loses the closing cell tag, then any other tags, then surrounding
          // whitespace; "<span>Ford</span></td>" becomes Ford.
          String valueInput = StringsKt.replace((String) cells.get(1), "</td>", "", false);
          Intrinsics.checkNotNullParameter("<.*?>", "pattern");
          Intrinsics.checkNotNullParameter(option, "option");
          Pattern valuePattern = Pattern.compile("<.*?>", Pattern.DOTALL);
          Intrinsics.checkNotNullExpressionValue(valuePattern, "compile(pattern, ensureUnicodeCase(option.value))");
          Intrinsics.checkNotNullParameter(valuePattern, "nativePattern");
          Intrinsics.checkNotNullParameter(valueInput, "input");
          Intrinsics.checkNotNullParameter("", "replacement");
          String valueText = valuePattern.matcher(valueInput).replaceAll("");
          Intrinsics.checkNotNullExpressionValue(valueText, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
          String value = StringsKt.trim((CharSequence) valueText).toString();
          // Items are appended to the activity's list, which is not cleared here, so anything
          // already in it counts toward the minimum below.
          parsedItems.add(new ParsedItem(key, title, value));
        }
      }
      List<ParsedItem> parsedItems = this.activity.parsedItems;
      if (parsedItems == null) {
        Intrinsics.throwUninitializedPropertyAccessException("parsedItems");
        throw null;
      }
      // Fewer than 4 items in total raise an exception that the catch handles like any other
      // failure; for example, 3 matching rows added to an empty list mean nothing is shown or
      // saved.
      if (parsedItems.size() < 4) {
        throw new Exception("to little data");
      }
      ResultActivity resultActivity = this.activity;
      List<ParsedItem> shownItems = resultActivity.parsedItems;
      if (shownItems == null) {
        Intrinsics.throwUninitializedPropertyAccessException("parsedItems");
        throw null;
      }
      // showParsedItems runs on whatever thread calls invoke; only the failure path is posted to
      // the UI thread explicitly.
      resultActivity.showParsedItems(shownItems);
      ResultActivity resultActivity2 = this.activity;
      List<ParsedItem> savedItems = resultActivity2.parsedItems;
      if (savedItems == null) {
        Intrinsics.throwUninitializedPropertyAccessException("parsedItems");
        throw null;
      }
      resultActivity2.saveToHistory(savedItems);
      Handler handler = new Handler(Looper.getMainLooper());
      // The menu task runs on the main looper 3000 ms after this point, once the items have been
      // shown and saved.
      handler.postDelayed(new MenuVisibilityRunnable(this.activity), 3000L);
      this.activity.logEvent("vd_vin_rush_success", null);
    } catch (Exception e) {
      this.activity.logEvent("vd_vin_rush_throw_error", null);
      ResultActivity activity = this.activity;
      // runOnUiThread gets the nothing-found state onto the UI thread even when invoke runs on
      // another thread.
      activity.runOnUiThread(new ResultNothingFoundRunnable(activity));
      FirebaseCrashlytics.getInstance().recordException(e);
    }
    return Unit.INSTANCE;
  }
}
