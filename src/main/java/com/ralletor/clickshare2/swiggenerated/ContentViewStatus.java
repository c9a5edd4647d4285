/*
 * Maps native content view status codes to named Java constants, converting both ways through
 * swigValue and swigToEnum; UPAdapter uses swigToEnum on the status it reads.
 */
package com.ralletor.clickshare2.swiggenerated;

public final class ContentViewStatus {
  /**
   * None and MaximumAmountReached take values from native code, and the four constants between
   * follow None, so with None at n they hold n+1 through n+4.
   */
  public final static ContentViewStatus None = new ContentViewStatus("None", UPAdapterWrapperJNI.ContentViewStatus_None_get());
  public final static ContentViewStatus UnSupported = new ContentViewStatus("UnSupported");
  public final static ContentViewStatus Supported = new ContentViewStatus("Supported");
  public final static ContentViewStatus Started = new ContentViewStatus("Started");
  public final static ContentViewStatus Stopped = new ContentViewStatus("Stopped");
  public final static ContentViewStatus MaximumAmountReached = new ContentViewStatus("MaximumAmountReached", UPAdapterWrapperJNI.ContentViewStatus_MaximumAmountReached_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The index shortcut only hits when a constant's value equals its position; if None is not 0,
   * lookups fall to the linear search, and an unmatched value throws IllegalArgumentException.
   */
  public static ContentViewStatus swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ContentViewStatus.class + " with value " + swigValue);
  }

  private ContentViewStatus(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ContentViewStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ContentViewStatus(String swigName, ContentViewStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static ContentViewStatus[] swigValues = { None, UnSupported, Supported, Started, Stopped, MaximumAmountReached };
  /**
   * Read only by the constructors during class setup; this initializer runs after the constants
   * above, so resetting it to 0 renumbers nothing.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
