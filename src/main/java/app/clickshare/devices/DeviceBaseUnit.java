/*
 * Describes one discovered device. Equality and hashing use only serialNumber, so two instances
 * with different addresses or names count as one device in sets and maps. The other fields are
 * mutable network and naming details. findAddress maps a lookup name to one stored value, and
 * displayName picks the label that DeviceComparator sorts by.
 */
package app.clickshare.devices;

import kotlin.jvm.internal.Intrinsics;

/**
 * device information, unique by the serial number
 */
public final class DeviceBaseUnit {
    public final String serialNumber;
    public String hostName;
    public String macAddress;
    public String bssId;
    public String wifiIp;
    public String firmwareVersion;
    public String friendlyName;
    public String wifiSsid;
    public String displayName;
    public int sortRank;
    public long lastSeenMillis;
    public String reportedSerialNumber;

    /**
     * DeviceComparator compares absolute ranks, so this default sorts as 999. For example, a
     * device given rank 5 sorts ahead of one left at -999.
     */
    public DeviceBaseUnit(String serialNumber) {
        this.serialNumber = serialNumber;
        this.sortRank = -999;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o instanceof DeviceBaseUnit) {
            final DeviceBaseUnit other = (DeviceBaseUnit) o;
            if (!Intrinsics.areEqual(this.serialNumber,
                    other.serialNumber))
                return false;
            else
                return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // serialNumber must be non-null here, because a null serial makes hashCode throw. equals
        // accepts two null serials as equal.
        return this.serialNumber.hashCode();
    }

    @Override
    public final String toString() {
        return "DeviceBaseUnit(serialNO=" + this.serialNumber + ")";
    }

    /**
     * Compares name to macAddress and returns wifiIp, or compares it to wifiSsid and returns
     * friendlyName, then hostName. Matching ignores case. Returns "" when nothing matches or the
     * value is empty. A null name throws once a field to compare is present.
     */
    public final String findAddress(String name) {
        if (this.macAddress != null &&
                this.macAddress.compareToIgnoreCase(name) == 0 &&
                this.wifiIp != null &&
                this.wifiIp.length() != 0) {
            return this.wifiIp != null ? this.wifiIp : "";
        } else if (this.wifiSsid != null &&
                this.wifiSsid.compareToIgnoreCase(name) == 0 &&
                this.friendlyName != null &&
                this.friendlyName.length() != 0) {
            // Both wifiSsid branches use the same test, so hostName is returned only when
            // friendlyName is null or empty.
            return this.friendlyName != null ? this.friendlyName : "";
        } else if (this.wifiSsid != null &&
                this.wifiSsid.compareToIgnoreCase(name) == 0 &&
                this.hostName != null &&
                this.hostName.length() != 0) {
            return this.hostName != null ? this.hostName : "";
        } else {
            return "";
        }
    }

    /**
     * Returns the first non-null, non-empty value among displayName, macAddress, firmwareVersion,
     * friendlyName and hostName, else "". For example, a device with only hostName "host-a" set
     * shows "host-a".
     */
    public final String displayName() {
        return (this.displayName != null && !this.displayName.isEmpty()) ?
                this.displayName :
                (this.macAddress != null && !this.macAddress.isEmpty()) ?
                        this.macAddress :
                        (this.firmwareVersion != null && !this.firmwareVersion.isEmpty()) ?
                                this.firmwareVersion :
                                (this.friendlyName != null && !this.friendlyName.isEmpty()) ?
                                        this.friendlyName :
                                        (this.hostName != null && !this.hostName.isEmpty()) ? this.hostName : "";
    }
}
