/*
 * Typed enumeration of video frame types numbered from a native UNKNOWN value, with swigToEnum
 * turning a native int back into the matching constant.
 */
package com.ralletor.clickshare2.swiggenerated;

@SuppressWarnings("serial")
public final class UPVideoFrameType {
  /**
   * UNKNOWN sets swigNext to its native value plus one, and the next three constructors take
   * consecutive values from there.
   */
  public final static UPVideoFrameType UNKNOWN = new UPVideoFrameType("UNKNOWN", UPAdapterWrapperJNI.UPVideoFrameType_UNKNOWN_get());
  public final static UPVideoFrameType I_FRAME = new UPVideoFrameType("I_FRAME");
  public final static UPVideoFrameType B_FRAME = new UPVideoFrameType("B_FRAME");
  public final static UPVideoFrameType P_FRAME = new UPVideoFrameType("P_FRAME");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * If UNKNOWN is 0, swigToEnum(2) indexes B_FRAME directly; if UNKNOWN were 5, 7 fails the slot
   * check and the loop finds B_FRAME.
   */
  public static UPVideoFrameType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + UPVideoFrameType.class + " with value " + swigValue);
  }

  private UPVideoFrameType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private UPVideoFrameType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private UPVideoFrameType(String swigName, UPVideoFrameType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Built after the four constants, so it never holds nulls, and its order gives the slot that the
   * fast path checks first.
   */
  private static UPVideoFrameType[] swigValues = { UNKNOWN, I_FRAME, B_FRAME, P_FRAME };
  /**
   * Runs after the constructors have already used swigNext, so resetting it to 0 changes no
   * constant's value.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
