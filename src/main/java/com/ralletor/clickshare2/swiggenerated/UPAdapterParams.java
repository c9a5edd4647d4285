/*
 * Holds the settings a native adapter is built from: application version, device id and model,
 * product name, base unit address and correlation id. Each getter and setter reads or writes the
 * matching field on the native object through the held pointer. The six-argument constructor
 * creates that object already filled in and owned by this wrapper. UPAdapter's constructor takes
 * an instance and passes its pointer to native code.
 */
package com.ralletor.clickshare2.swiggenerated;

public class UPAdapterParams {

  /**
   * Native address of the settings object; it is 0 after delete or release.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public UPAdapterParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(UPAdapterParams obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the raw pointer and gives up ownership, zeroing this wrapper without freeing; it
   * throws when the memory is not owned here and returns 0 for null.
   */
  public static long swigRelease(UPAdapterParams obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      }
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  /**
   * Frees only when owned, and is synchronized so that a direct call and the finalizer cannot both
   * free the object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        UPAdapterWrapperJNI.delete_UPAdapterParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }

  public String getApplicationVersion() {
    return UPAdapterWrapperJNI.UPAdapterParams_applicationVersion_get(swigCPtr, this);
  }

  public String getBaseUnitAddress() {
    return UPAdapterWrapperJNI.UPAdapterParams_baseUnitAddress_get(swigCPtr, this);
  }

  public String getCorrelationId() {
    return UPAdapterWrapperJNI.UPAdapterParams_correlationId_get(swigCPtr, this);
  }

  public String getDeviceId() {
    return UPAdapterWrapperJNI.UPAdapterParams_deviceId_get(swigCPtr, this);
  }

  public String getDeviceModel() {
    return UPAdapterWrapperJNI.UPAdapterParams_deviceModel_get(swigCPtr, this);
  }

  public String getProductName() {
    return UPAdapterWrapperJNI.UPAdapterParams_productName_get(swigCPtr, this);
  }

  public void setApplicationVersion(String value) {
    UPAdapterWrapperJNI.UPAdapterParams_applicationVersion_set(swigCPtr, this, value);
  }

  public void setBaseUnitAddress(String value) {
    UPAdapterWrapperJNI.UPAdapterParams_baseUnitAddress_set(swigCPtr, this, value);
  }

  @SuppressWarnings("unused")
  public void setCorrelationId(String value) {
    UPAdapterWrapperJNI.UPAdapterParams_correlationId_set(swigCPtr, this, value);
  }

  public void setDeviceId(String value) {
    UPAdapterWrapperJNI.UPAdapterParams_deviceId_set(swigCPtr, this, value);
  }

  public void setDeviceModel(String value) {
    UPAdapterWrapperJNI.UPAdapterParams_deviceModel_set(swigCPtr, this, value);
  }

  public void setProductName(String value) {
    UPAdapterWrapperJNI.UPAdapterParams_productName_set(swigCPtr, this, value);
  }

  /**
   * Arguments go to native code in this order; swapping two strings would store them under the
   * wrong fields.
   */
  public UPAdapterParams(String appVersion, String deviceId, String deviceModel, String productName, String baseUnitAddress, String correlationId) {
    this(
            UPAdapterWrapperJNI.new_UPAdapterParams(
                    appVersion,
                    deviceId,
                    deviceModel,
                    productName,
                    baseUnitAddress,
                    correlationId
            ),
            true
    );
  }

}
