/*
 * Orders devices so that one whose macAddress matches DevicesModel.ssid (ignoring case) comes
 * first. After that, devices sort by absolute sortRank, smallest first. Ties go to displayName,
 * ignoring case. The arguments are cast to DeviceBaseUnit and checked for null before any
 * comparison.
 */
package app.clickshare.devices;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceComparator implements Comparator {
    @Override
    public final int compare(Object object, Object object2) {
        final DeviceBaseUnit device1 = (DeviceBaseUnit) object;
        final DeviceBaseUnit device2 = (DeviceBaseUnit) object2;
        Intrinsics.checkNotNullParameter(device1,
                "device1");
        Intrinsics.checkNotNullParameter(device2,
                "device2");
        String s = DevicesModel.ssid;
        if (s != null && !s.isEmpty() && device1.macAddress != null &&
                device1.macAddress.compareToIgnoreCase(DevicesModel.ssid) == 0) {
            return -1;
        } else {
            final String s1 = DevicesModel.ssid;
            return (s1 != null && !s1.isEmpty() && device2.macAddress != null &&
                    device2.macAddress.compareToIgnoreCase(DevicesModel.ssid) == 0) ? 1 :
                    device1.sortRank == device2.sortRank ? device1.displayName()
                            .compareToIgnoreCase(device2.displayName()) : Math.abs(device1.sortRank) - Math.abs(device2.sortRank);

        }
    }
}
