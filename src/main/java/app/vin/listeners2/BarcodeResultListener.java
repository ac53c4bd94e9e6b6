/*
 * Gathers barcodes whose raw value looks like a VIN and, once enough agree, returns the most
 * frequent value as the result of VinScannerActivity. Each detector success delivers a list of
 * barcodes. Every barcode is tested against a pattern and a length window, and the matches build
 * up in the activity's codes list across calls. The pattern comes from remote config, or a
 * built-in default when that is empty. Once the list passes ten entries, maxReached is set and the
 * winner is trimmed to 17 characters, logged and put in the result intent before the activity
 * finishes. Any exception shows a toast and also finishes the activity.
 */
package app.vin.listeners2;

import android.content.Intent;
import android.widget.Toast;
import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.dalralix.vincheck.activities.VinScannerActivity;

import app.vin.analytics.Analytics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.regex.Pattern;

public final class BarcodeResultListener implements OnSuccessListener {
    public BarcodeResultListener(VinScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        VinScannerActivity vinScannerActivity = activity;
        List<Barcode> barcodes = (List) obj;
        Intrinsics.checkNotNullParameter(vinScannerActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(barcodes, "barcodes");
        for (Barcode barcode : barcodes) {
            try {
                // The pattern is fetched and compiled again for every barcode, so a remote change
                // applies from the next barcode on. An empty value falls back to twelve word
                // characters followed by five digits.
                String patternString = FirebaseRemoteConfig.getInstance().getString("vin_parse");
                Intrinsics.checkNotNullExpressionValue(patternString, "getInstance().getString(\"vin_parse\")");
                if (patternString.length() == 0) {
                    patternString = "[\\w\\d]{12}\\d\\d\\d\\d\\d";
                }
                Intrinsics.checkNotNullParameter(patternString, "pattern");
                Pattern pattern = Pattern.compile(patternString);
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
                Intrinsics.checkNotNullParameter(pattern, "nativePattern");
                String input = barcode.getRawValue();
                Intrinsics.checkNotNull(input);
                Intrinsics.checkNotNullParameter(input, "input");
                // find(0) accepts a match anywhere in the value, not only one spanning the whole
                // string.
                boolean found = pattern.matcher(input).find(0);
                String rawValue = barcode.getRawValue();
                Intrinsics.checkNotNull(rawValue);
                // Only values of 17, 18 or 19 characters pass, so a 20-character value that
                // matches the pattern is still dropped.
                if (17 <= rawValue.length() && rawValue.length() < 20 && found) {
                    vinScannerActivity.codes.add(barcode);
                }
                // codes grows across detector calls, so the eleventh accepted barcode triggers the
                // result. maxReached stops later barcodes in this list, or later frames, from
                // sending the result again.
                if (vinScannerActivity.codes.size() > 10 && !vinScannerActivity.maxReached) {
                    vinScannerActivity.maxReached = true;
                    // group the collected codes by raw value and take the most frequent one
                    Map<String, List<Barcode>> groups = new LinkedHashMap<>();
                    for (Barcode code : vinScannerActivity.codes) {
                        String key = code.getRawValue();
                        List<Barcode> group = groups.get(key);
                        if (group == null) {
                            group = new ArrayList<>();
                            groups.put(key, group);
                        }
                        group.add(code);
                    }
                    // The strict < keeps the first-inserted group on a tie: groups sized 5, 5 and
                    // 1 pick the first group of 5. codes holds more than ten entries at this
                    // point, so the map is never empty.
                    Iterator<Map.Entry<String, List<Barcode>>> iterator = groups.entrySet().iterator();
                    if (!iterator.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    Map.Entry<String, List<Barcode>> maxEntry = iterator.next();
                    if (iterator.hasNext()) {
                        int maxSize = maxEntry.getValue().size();
                        do {
                            Map.Entry<String, List<Barcode>> entry = iterator.next();
                            int size = entry.getValue().size();
                            if (maxSize < size) {
                                maxEntry = entry;
                                maxSize = size;
                            }
                        } while (iterator.hasNext());
                    }
                    Barcode maxOccurring = CollectionsKt.first(maxEntry.getValue());
                    String vin = null;
                    String maxRawValue = maxOccurring.getRawValue();
                    // A 17-character value is used as is. An 18- or 19-character value keeps
                    // indexes 1 to 17, which drops the first character and, for 19 characters,
                    // also the last.
                    if (maxRawValue == null || maxRawValue.length() != 17) {
                        String longRawValue = maxOccurring.getRawValue();
                        Intrinsics.checkNotNull(longRawValue);
                        vin = longRawValue.substring(1, 18);
                        Intrinsics.checkNotNullExpressionValue(vin, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    } else {
                        vin = maxOccurring.getRawValue();
                        Intrinsics.checkNotNull(vin);
                    }

                    Intrinsics.checkNotNullExpressionValue(vin, "when (maxOccurring.rawVa\u2026                        }");
                    Intent intent = new Intent();
                    intent.putExtra("vin", vin);
                    Analytics.logEvent(vinScannerActivity, "scanner_success", MapsKt.mapOf(new Pair[]{new Pair("vin", vin), new Pair("timer", String.valueOf(vinScannerActivity.timer))}));
                    // The VIN travels in the "vin" extra.
                    vinScannerActivity.setResult(Activity.RESULT_OK, intent);
                    vinScannerActivity.finish();
                }
            } catch (Exception exception) {
                // A bad remote pattern or a null raw value lands here and gets a toast, a
                // Crashlytics report and finish. The loop then carries on with any remaining
                // barcodes.
                Toast.makeText(vinScannerActivity, "Recognition error!", Toast.LENGTH_SHORT).show();
                FirebaseCrashlytics.getInstance().recordException(exception);
                vinScannerActivity.finish();
            }
        }
    }

    public final VinScannerActivity activity;
}
