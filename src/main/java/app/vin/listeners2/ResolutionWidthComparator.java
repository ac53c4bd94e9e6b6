/*
 * Orders android Size values by width, ascending; heights are ignored, so 640x480 and 640x360
 * compare equal.
 */
package app.vin.listeners2;

import android.util.Size;

import java.util.Comparator;

public final class ResolutionWidthComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return Integer.compare(((Size) a).getWidth(), ((Size) b).getWidth());
    }
}
