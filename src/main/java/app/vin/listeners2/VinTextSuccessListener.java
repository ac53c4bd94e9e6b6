package app.vin.listeners2;

import android.content.Intent;
import android.app.Activity;

import com.dalralix.vincheck.activities.VinReaderActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import app.vin.analytics.Analytics;
import androidx.camera.core.ImageProxy;
import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.mlkit.vision.text.Text;

/**
 * Listens for the text recognition result from the vin reader.
 */

public final class VinTextSuccessListener implements OnSuccessListener {
  public final VinReaderActivity activity;
  public final ImageProxy imageProxy;

  public VinTextSuccessListener(VinReaderActivity activity, ImageProxy imageProxy) {
    this.activity = activity;
    this.imageProxy = imageProxy;
  }

  /**
   * The image proxy is closed at the end on every path, whether a VIN was found or not.
   */
  @Override
  public final void onSuccess(Object result) {
    VinReaderActivity activity = this.activity;
    ImageProxy imageProxy = this.imageProxy;
    Text recognizedText = (Text) result;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullParameter(imageProxy, "$imageProxy");
    // Initialize variables
    String text = recognizedText.getText();
    Intrinsics.checkNotNullExpressionValue(text, "firebaseVisionText.text");
    String vin = activity.extractVin(text);
    // If a VIN is found, fewer than 10 candidates are stored and no VIN was accepted yet
    if (vin != null && activity.vinCandidates.size() < 10 && !activity.vinFound) {
      // Set the vin found flag to true
      activity.vinFound = true;
      // Add the VIN to the vin candidates list
      activity.vinCandidates.add(vin);
      // Group the vin candidates by value
      LinkedHashMap groups = new LinkedHashMap();
      // vinFound is set just before this loop, so the block runs once. Every run ends by finishing
      // the activity.
      for (Object candidate : activity.vinCandidates) {
        String key = (String) candidate;
        Object group = groups.get(key);
        if (group == null) {
          group = new ArrayList();
          groups.put(key, group);
        }
        ((List) group).add(candidate);
      }
      // Get the most common string from the vin candidates list
      Iterator iter = groups.entrySet().iterator();
      if (!iter.hasNext()) {
        throw new NoSuchElementException();
      }
      Map.Entry maxElem = (Map.Entry) iter.next();
      if (iter.hasNext()) {
        int maxValue = ((List) maxElem.getValue()).size();
        do {
          Map.Entry entry = (Map.Entry) iter.next();
          int groupSize = ((List) entry.getValue()).size();
          // The strict comparison keeps the earliest group on a tie, since LinkedHashMap iterates
          // in insertion order. Example: [A, B, A] gives A with 2; [A, B] gives A.
          if (maxValue < groupSize) {
            maxElem = entry;
            maxValue = groupSize;
          }
        } while (iter.hasNext());
      }
      String mostCommonVin = (String) CollectionsKt.first((List) maxElem.getValue());
      // timer is sent as a string alongside the chosen VIN.
      // Track the success event and the vin and timer data
      Analytics.logEvent(
          activity,
          "reader_success",
          MapsKt.mapOf(new Pair[] {
              new Pair("vin", mostCommonVin),
              new Pair("timer", String.valueOf(activity.timer))
          })
      );
      // Create an intent to set the result with the most common string and finish the activity
      Intent intent = new Intent();
      intent.putExtra("vin", mostCommonVin);
      // The caller reads the VIN from the "vin" extra.
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    }
    // Close the image proxy
    imageProxy.close();
  }
}
