/*
 * Exposes the native layer's control-plane port constants (TLS and non-TLS) and its data-plane
 * port constant, reading each one from native code on every call.
 */
package com.ralletor.clickshare2.swiggenerated;

public class UPAdapterWrapper {
  public static int getKControlPlanePortNonTLS() {
    return UPAdapterWrapperJNI.kControlPlanePortNonTLS_get();
  }

  public static int getKControlPlanePortTLS() {
    return UPAdapterWrapperJNI.kControlPlanePortTLS_get();
  }

  public static int getKDataPlanePort() {
    return UPAdapterWrapperJNI.kDataPlanePort_get();
  }

}
