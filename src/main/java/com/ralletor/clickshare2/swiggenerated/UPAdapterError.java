/*
 * Lists the error codes that native code reports for authentication and display state, as Java
 * constants converted to and from ints by swigValue and swigToEnum.
 */
package com.ralletor.clickshare2.swiggenerated;

public final class UPAdapterError {
  /**
   * None of these takes a native value, so they number from swigNext's default 0: None is 0,
   * Unknown is 1, and so on up to WiredFallbackRejectSharing at 7, matching their array positions.
   */
  public final static UPAdapterError None = new UPAdapterError("None");
  public final static UPAdapterError Unknown = new UPAdapterError("Unknown");
  public final static UPAdapterError LoginLocked = new UPAdapterError("LoginLocked");
  public final static UPAdapterError InvalidLoginCode = new UPAdapterError("InvalidLoginCode");
  public final static UPAdapterError CompositionFull = new UPAdapterError("CompositionFull");
  public final static UPAdapterError NoScreenAttached = new UPAdapterError("NoScreenAttached");
  public final static UPAdapterError WiredFallbackSharingStop = new UPAdapterError("WiredFallbackSharingStop");
  public final static UPAdapterError WiredFallbackRejectSharing = new UPAdapterError("WiredFallbackRejectSharing");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Since every value equals its index, the first check finds any of 0 to 7 directly; 8 or -1 fail
   * that check, miss in the loop and throw IllegalArgumentException.
   */
  public static UPAdapterError swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + UPAdapterError.class + " with value " + swigValue);
  }

  private UPAdapterError(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private UPAdapterError(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private UPAdapterError(String swigName, UPAdapterError swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static UPAdapterError[] swigValues = { None, Unknown, LoginLocked, InvalidLoginCode, CompositionFull, NoScreenAttached, WiredFallbackSharingStop, WiredFallbackRejectSharing };
  /**
   * The default 0 is what None's constructor reads; this explicit initializer runs after all the
   * constants, so it restores 0 without renumbering anything.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
