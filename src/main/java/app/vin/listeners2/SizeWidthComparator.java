package app.vin.listeners2;

import android.util.Size;

import java.util.Comparator;

/**
 * Compares Size objects by width only; other element types fail the cast.
 */
public final class SizeWidthComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return h.c.x.a.m(((Size) first).getWidth(), ((Size) second).getWidth());
    }
}
