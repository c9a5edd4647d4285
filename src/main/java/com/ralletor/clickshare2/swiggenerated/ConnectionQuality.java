/*
 * Maps native connection quality codes to named Java constants and back, with swigValue giving the
 * int for native calls and swigToEnum turning a received int into the matching constant.
 */
package com.ralletor.clickshare2.swiggenerated;

public final class ConnectionQuality {
  /**
   * Timeout and Unknown take their values from native code, and each value constructor also sets
   * swigNext, so Good, Fine, Fair and Poor get Unknown's value plus one, two, three and four.
   */
  public final static ConnectionQuality Timeout = new ConnectionQuality("Timeout", UPAdapterWrapperJNI.ConnectionQuality_Timeout_get());
  public final static ConnectionQuality Unknown = new ConnectionQuality("Unknown", UPAdapterWrapperJNI.ConnectionQuality_Unknown_get());
  public final static ConnectionQuality Good = new ConnectionQuality("Good");
  public final static ConnectionQuality Fine = new ConnectionQuality("Fine");
  public final static ConnectionQuality Fair = new ConnectionQuality("Fair");
  public final static ConnectionQuality Poor = new ConnectionQuality("Poor");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the value as an array index first and falls back to a linear search, because native
   * values need not equal positions; a value held by no constant raises IllegalArgumentException.
   */
  public static ConnectionQuality swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ConnectionQuality.class + " with value " + swigValue);
  }

  private ConnectionQuality(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ConnectionQuality(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ConnectionQuality(String swigName, ConnectionQuality swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static ConnectionQuality[] swigValues = { Timeout, Unknown, Good, Fine, Fair, Poor };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
