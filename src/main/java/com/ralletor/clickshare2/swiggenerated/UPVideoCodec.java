/*
 * Typed enumeration of video codecs whose ints must match native values: UNKNOWN takes its value
 * from native code, the other constants count up from it, and swigToEnum maps a native int back to
 * a constant.
 */
package com.ralletor.clickshare2.swiggenerated;

@SuppressWarnings("serial")
public final class UPVideoCodec {
  /**
   * Order matters: UNKNOWN sets swigNext to its native value plus one, so H264, H265 and JPEG
   * become that value plus 1, 2 and 3.
   */
  public final static UPVideoCodec UNKNOWN = new UPVideoCodec("UNKNOWN", UPAdapterWrapperJNI.UPVideoCodec_UNKNOWN_get());
  public final static UPVideoCodec H264 = new UPVideoCodec("H264");
  public final static UPVideoCodec H265 = new UPVideoCodec("H265");
  public final static UPVideoCodec JPEG = new UPVideoCodec("JPEG");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The direct array lookup hits only when values start at 0; otherwise the loop scans every
   * constant and throws if none match.
   */
  public static UPVideoCodec swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + UPVideoCodec.class + " with value " + swigValue);
  }

  private UPVideoCodec(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private UPVideoCodec(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private UPVideoCodec(String swigName, UPVideoCodec swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static UPVideoCodec[] swigValues = { UNKNOWN, H264, H265, JPEG };
  /**
   * This initializer runs after all constants are built, so the reset to 0 leaves their values
   * unchanged.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
