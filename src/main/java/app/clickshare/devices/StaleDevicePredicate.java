/*
 * Marks a device as stale when it was last seen more than 30000 ms before referenceTime and has no
 * wifiSsid. For example, reference 100000 and lastSeen 60000 give 40000 > 30000, which is stale if
 * wifiSsid is null or empty. A gap of exactly 30000 is not stale.
 */
package app.clickshare.devices;

import java.util.function.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class StaleDevicePredicate implements Predicate {
    public final long referenceTime;

    public StaleDevicePredicate(long referenceTime) {
        this.referenceTime = referenceTime;
    }

    @Override
    public final boolean test(final Object it) {
        final DeviceBaseUnit device = (DeviceBaseUnit) it;
        Intrinsics.checkNotNullParameter(device,
                "it");
        return this.referenceTime -
                device.lastSeenMillis > 30000L && (device.wifiSsid ==
                null || device.wifiSsid.length() == 0);
    }
}
