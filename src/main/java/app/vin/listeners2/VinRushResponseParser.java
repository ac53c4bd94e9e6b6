package app.vin.listeners2;

import android.util.Log;

import com.github.kittinunf.fuel.core.FuelError;
import com.dalralix.vincheck.models.ParsedItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.vehicle.labels.VehicleLabels;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.github.kittinunf.result.Result;

/**
 * Parses the response from vpic.nhtsa.dot.gov into labelled items.
 */

public final class VinRushResponseParser extends Lambda implements Function1 {
  // List of parsed items.
  public final List<ParsedItem> parsedItems;
  // Result of the request.
  public final Result<String, FuelError> result;
  // Continuation of the coroutine execution.
  public final Continuation<List<ParsedItem>> continuation;

  public VinRushResponseParser(
      Continuation<? super List<ParsedItem>> continuation,
      List<ParsedItem> parsedItems,
      Result<String, ? extends FuelError> result
  ) {
    super(1);
    this.continuation = (Continuation<List<ParsedItem>>) continuation;
    this.parsedItems = parsedItems;
    this.result = (Result<String, FuelError>) result;
  }

  /**
   * Resumes the continuation exactly once. If every step succeeds it resumes with the items found.
   * If any step throws it resumes with a new empty list, dropping items already added.
   */
  @Override
  public Object invoke(Object obj) {
    String body = (String) obj;
    Intrinsics.checkNotNullParameter(body, "it");
    try {
      // Loop over the labels.
      for (Map.Entry<String, String> russianLabel : VehicleLabels.russianLabels.entrySet()) {
        // Build the regular expression from the key.
        String regex = Pattern.quote(russianLabel.getKey()) + ",.*?,(.*?)\\r\\n";
        // Example: for key "Make", the line "Make,26,ABC\r\n" yields "ABC". The value ends at the
        // first CRLF, so a final line without CRLF is not matched.
        Pattern pattern = Pattern.compile(regex);
        // Match against the body of the result.
        CharSequence input = result.get();
        Matcher matcher = pattern.matcher(input);
        // Store the first match, if any.
        Matcher match;
        // Only the first occurrence of each label is used. A label absent from the body, or one
        // with an empty value, adds nothing. Item order follows the label map's iteration order.
        if (!matcher.find(0)) {
          match = null;
        } else {
          match = matcher;
        }
        // If the match was found, create a new ParsedItem object.
        if (match != null) {
          // Get the group index.
          int index = 1;
          // Check if the match text is not empty.
          if (match.group(index).length() > 0) {
            // Create the ParsedItem.
            ParsedItem parsedItem = new ParsedItem(
                russianLabel.getKey(),
                russianLabel.getValue(),
                match.group(index)
            );
            // Store the ParsedItem.
            parsedItems.add(parsedItem);
          }
        }
      }
      // Resume execution of the coroutine with the parsedItems.
      continuation.resumeWith(parsedItems);
    } catch (Exception exception) {
      // Resume execution of the coroutine with an empty list.
      continuation.resumeWith(new ArrayList());
      // Log the error.
      Log.e("myLogs", "vpic.nhtsa.dot.gov Bad request!");
    }
    return Unit.INSTANCE;
  }
}
