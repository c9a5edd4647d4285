/*
 * Sorts ScanResult objects by level, so levels -40 and -70 compare negative and the -40 result is
 * placed first.
 */
package app.analytics;

import android.net.wifi.ScanResult;

import java.util.Comparator;

// Orders scan results by signal level, strongest first
public final class RssiComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Integer levelB = ((ScanResult) b).level;
        Integer levelA = ((ScanResult) a).level;
        return levelB == levelA ? 0 : levelB == null ? -1 : levelA == null ? 1 : levelB.compareTo(levelA);
    }
}
