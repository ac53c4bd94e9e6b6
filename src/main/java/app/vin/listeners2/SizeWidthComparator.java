/*
 * Orders Size objects by width alone, smallest first; sizes with equal widths compare as equal,
 * and arguments that are not Size fail the cast.
 */
package app.vin.listeners2;

import android.util.Size;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class SizeWidthComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((Size) first).getWidth(), ((Size) second).getWidth());
    }
}
