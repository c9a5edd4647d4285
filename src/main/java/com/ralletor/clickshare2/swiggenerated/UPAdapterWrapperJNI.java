/*
 * Declares the Java side of a native adapter binding: constant getters, creation and deletion of
 * params, listener and adapter objects, field accessors, and adapter operations that address each
 * native object by a raw pointer passed as a long. Events flow the other way through the static
 * SwigDirector methods, which native code calls with the Java listener. These methods turn raw
 * ints into enum objects and then call the listener's overridable methods. The static initializer
 * runs swig_module_init once, so the native library must be loaded before this class is first
 * used.
 */
package com.ralletor.clickshare2.swiggenerated;

import org.json.JSONException;

public class UPAdapterWrapperJNI {
  /**
   * Each _get method returns the native value of an enum member or constant; UPVideoCodec and
   * UPVideoFrameType call their UNKNOWN getters during class initialization to anchor their
   * numbering.
   */
  public final static native int ConnectionQuality_Unknown_get();
  public final static native int ConnectionQuality_Timeout_get();
  public final static native int kControlPlanePortNonTLS_get();
  public final static native int kControlPlanePortTLS_get();
  public final static native int kDataPlanePort_get();
  /**
   * Allocates a native params object from six strings and returns its address; that address stays
   * valid until delete_UPAdapterParams is called with it, and must not be used afterwards.
   */
  public final static native long new_UPAdapterParams(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6);
  /**
   * Accessors take the native address plus the Java proxy; the extra reference keeps the proxy
   * reachable, and so its native memory alive, until the native call returns.
   */
  public final static native String UPAdapterParams_deviceId_get(long jarg1, UPAdapterParams jarg1_);
  public final static native void UPAdapterParams_deviceId_set(long jarg1, UPAdapterParams jarg1_, String jarg2);
  public final static native String UPAdapterParams_deviceModel_get(long jarg1, UPAdapterParams jarg1_);
  public final static native void UPAdapterParams_deviceModel_set(long jarg1, UPAdapterParams jarg1_, String jarg2);
  public final static native String UPAdapterParams_applicationVersion_get(long jarg1, UPAdapterParams jarg1_);
  public final static native void UPAdapterParams_applicationVersion_set(long jarg1, UPAdapterParams jarg1_, String jarg2);
  public final static native String UPAdapterParams_productName_get(long jarg1, UPAdapterParams jarg1_);
  public final static native void UPAdapterParams_productName_set(long jarg1, UPAdapterParams jarg1_, String jarg2);
  public final static native String UPAdapterParams_baseUnitAddress_get(long jarg1, UPAdapterParams jarg1_);
  public final static native void UPAdapterParams_baseUnitAddress_set(long jarg1, UPAdapterParams jarg1_, String jarg2);
  public final static native String UPAdapterParams_correlationId_get(long jarg1, UPAdapterParams jarg1_);
  public final static native void UPAdapterParams_correlationId_set(long jarg1, UPAdapterParams jarg1_, String jarg2);
  public final static native void delete_UPAdapterParams(long jarg1);
  public final static native int ContentViewStatus_None_get();
  public final static native int ContentViewStatus_MaximumAmountReached_get();
  public final static native int UPVideoFrameType_UNKNOWN_get();
  public final static native int UPVideoCodec_UNKNOWN_get();
  /**
   * Binds a Java listener to the native listener at cptr so native events reach the Java
   * overrides; mem_own records whether Java owns that native memory, and weak_global whether
   * native code holds the Java object through a weak rather than a strong global reference.
   */
  public final static native void UPAdapterListener_director_connect(UPAdapterListener obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Moves ownership of the native listener between the Java proxy and native code according to
   * take_or_release, which decides which side is expected to delete it.
   */
  public final static native void UPAdapterListener_change_ownership(UPAdapterListener obj, long cptr, boolean take_or_release);
  /**
   * Returns the address of a new native listener, which is freed only through
   * delete_UPAdapterListener.
   */
  public final static native long new_UPAdapterListener();
  public final static native void delete_UPAdapterListener(long jarg1);
  public final static native void UPAdapterListener_onAuthenticationFailed(long jarg1, UPAdapterListener jarg1_, int jarg2);
  public final static native void UPAdapterListener_onCompositorReady(long jarg1, UPAdapterListener jarg1_);
  public final static native void UPAdapterListener_onDeviceInformationReady(long jarg1, UPAdapterListener jarg1_, String jarg2, String jarg3, boolean jarg4);
  public final static native void UPAdapterListener_onAskForPasscode(long jarg1, UPAdapterListener jarg1_, int jarg2, int jarg3);
  public final static native void UPAdapterListener_onAuthenticationPasscodeExpired(long jarg1, UPAdapterListener jarg1_);
  public final static native void UPAdapterListener_onAuthenticationSucceeded(long jarg1, UPAdapterListener jarg1_);
  public final static native void UPAdapterListener_onConnected(long jarg1, UPAdapterListener jarg1_);
  public final static native void UPAdapterListener_onDisconnected(long jarg1, UPAdapterListener jarg1_);
  public final static native void UPAdapterListener_onActualStreamDescriptionChanged(long jarg1, UPAdapterListener jarg1_);
  public final static native void UPAdapterListener_requestToPauseSharing(long jarg1, UPAdapterListener jarg1_);
  public final static native void UPAdapterListener_requestToResumeSharing(long jarg1, UPAdapterListener jarg1_);
  public final static native void UPAdapterListener_onDisplayStateChanged(long jarg1, UPAdapterListener jarg1_, boolean jarg2, int jarg3);
  public final static native void UPAdapterListener_onModerationStateChanged(long jarg1, UPAdapterListener jarg1_, boolean jarg2);
  public final static native void UPAdapterListener_onModerationVisibleChanged(long jarg1, UPAdapterListener jarg1_, boolean jarg2);
  public final static native void UPAdapterListener_onContentControlStateChanged(long jarg1, UPAdapterListener jarg1_, boolean jarg2);
  public final static native void UPAdapterListener_onFileAvailable(long jarg1, UPAdapterListener jarg1_, String jarg2, String jarg3, String jarg4);
  public final static native void UPAdapterListener_onFileReceived(long jarg1, UPAdapterListener jarg1_, String jarg2, byte[] jarg3);
  public final static native void UPAdapterListener_onFileReceiveFailed(long jarg1, UPAdapterListener jarg1_, String jarg2);
  public final static native void UPAdapterListener_onThumbnailRegistered(long jarg1, UPAdapterListener jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native void UPAdapterListener_onContentViewStatusChanged(long jarg1, UPAdapterListener jarg1_, int jarg2);
  public final static native void UPAdapterListener_onContentViewAvailable(long jarg1, UPAdapterListener jarg1_, byte[] jarg2);
  public final static native void UPAdapterListener_onThumbnailUnregistered(long jarg1, UPAdapterListener jarg1_);
  /**
   * Needs no object address, so it can be called before any adapter exists.
   */
  public final static native String UPAdapter_generateCorrelationId();
  /**
   * Builds a native adapter from a params object's address and returns the adapter's address; the
   * params proxy is passed so it stays reachable during construction.
   */
  public final static native long new_UPAdapter(long jarg1, UPAdapterParams jarg2);
  public final static native void delete_UPAdapter(long jarg1);
  /**
   * connect reports its native result as a boolean, while disconnect returns nothing, so this
   * binding reports no outcome for it.
   */
  public final static native boolean UPAdapter_connect(long jarg1, UPAdapter jarg1_);
  public final static native void UPAdapter_disconnect(long jarg1, UPAdapter jarg1_);
  public final static native void UPAdapter_setUserName(long jarg1, UPAdapter jarg1_, String jarg2);
  public final static native String UPAdapter_getUserName(long jarg1, UPAdapter jarg1_);
  public final static native void UPAdapter_setStreamDescription(long jarg1, UPAdapter jarg1_, long jarg2, long jarg3, long jarg4, long jarg5);
  public final static native void UPAdapter_addToDisplay(long jarg1, UPAdapter jarg1_, boolean jarg2);
  public final static native void UPAdapter_removeFromDisplay(long jarg1, UPAdapter jarg1_);
  public final static native void UPAdapter_setPasscodeInput(long jarg1, UPAdapter jarg1_, String jarg2);
  public final static native void UPAdapter_setPasscodeAuth(long jarg1, UPAdapter jarg1_, boolean jarg2);
  /**
   * The four ints and the byte array for one frame are handed to native code within this single
   * call.
   */
  public final static native void UPAdapter_sendVideoFrame(long jarg1, UPAdapter jarg1_, int jarg2, int jarg3, int jarg4, int jarg5, byte[] jarg6);
  public final static native void UPAdapter_sendAudioSample(long jarg1, UPAdapter jarg1_, long jarg2, short jarg3, short jarg4, byte[] jarg5, short jarg6);
  public final static native void UPAdapter_sendContentControlForNextSlide(long jarg1, UPAdapter jarg1_);
  public final static native void UPAdapter_sendContentControlForPreviousSlide(long jarg1, UPAdapter jarg1_);
  public final static native long UPAdapter_getVideoQueueSize(long jarg1, UPAdapter jarg1_);
  /**
   * Registers the listener by its native address; the listener proxy is passed only so that it
   * stays reachable for the duration of this call.
   */
  public final static native void UPAdapter_setListener(long jarg1, UPAdapter jarg1_, long jarg2, UPAdapterListener jarg2_);
  public final static native int UPAdapter_getContentViewStatus(long jarg1, UPAdapter jarg1_);
  public final static native void UPAdapter_startContentView(long jarg1, UPAdapter jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native void UPAdapter_sendThumbnail(long jarg1, UPAdapter jarg1_, int jarg2, int jarg3, byte[] jarg4);
  public final static native void UPAdapter_stopContentView(long jarg1, UPAdapter jarg1_);
  public final static native void UPAdapter_requireFile(long jarg1, UPAdapter jarg1_, String jarg2);
  public final static native void UPAdapter_releaseFile(long jarg1, UPAdapter jarg1_, String jarg2);
  public final static native boolean UPAdapter_isAudioStreamConnected(long jarg1, UPAdapter jarg1_);
  public final static native boolean UPAdapter_isVideoStreamConnected(long jarg1, UPAdapter jarg1_);
  public final static native boolean UPAdapter_isContentViewSupported(long jarg1, UPAdapter jarg1_);

  /**
   * Native code calls this on an authentication failure; the raw int is mapped through
   * UPAdapterError.swigToEnum before the override sees it, and any exception thrown here is left
   * pending for the native caller.
   */
  public static void SwigDirector_UPAdapterListener_onAuthenticationFailed(UPAdapterListener jself, int error) {
    jself.onAuthenticationFailed(UPAdapterError.swigToEnum(error));
  }

  public static void SwigDirector_UPAdapterListener_onCompositorReady(UPAdapterListener jself) {
    jself.onCompositorReady();
  }

  /**
   * JSONException is declared so listener overrides may throw it; nothing here catches it, so it
   * reaches the native caller like any other exception.
   */
  public static void SwigDirector_UPAdapterListener_onDeviceInformationReady(UPAdapterListener jself, String deviceId, String deviceModel, boolean supportsControlContent) throws JSONException {
    jself.onDeviceInformationReady(deviceId, deviceModel, supportsControlContent);
  }

  public static void SwigDirector_UPAdapterListener_onAskForPasscode(UPAdapterListener jself, int length, int attempt) {
    jself.onAskForPasscode(length, attempt);
  }

  public static void SwigDirector_UPAdapterListener_onAuthenticationPasscodeExpired(UPAdapterListener jself) {
    jself.onAuthenticationPasscodeExpired();
  }

  public static void SwigDirector_UPAdapterListener_onAuthenticationSucceeded(UPAdapterListener jself) {
    jself.onAuthenticationSucceeded();
  }

  public static void SwigDirector_UPAdapterListener_onConnected(UPAdapterListener jself) {
    jself.onConnected();
  }

  public static void SwigDirector_UPAdapterListener_onDisconnected(UPAdapterListener jself) {
    jself.onDisconnected();
  }

  public static void SwigDirector_UPAdapterListener_onActualStreamDescriptionChanged(UPAdapterListener jself) {
    jself.onActualStreamDescriptionChanged();
  }

  public static void SwigDirector_UPAdapterListener_requestToPauseSharing(UPAdapterListener jself) {
    jself.requestToPauseSharing();
  }

  public static void SwigDirector_UPAdapterListener_requestToResumeSharing(UPAdapterListener jself) {
    jself.requestToResumeSharing();
  }

  /**
   * The reason arrives as a raw int and is decoded as the same UPAdapterError type that
   * authentication failures use.
   */
  public static void SwigDirector_UPAdapterListener_onDisplayStateChanged(UPAdapterListener jself, boolean active, int reason) throws JSONException {
    jself.onDisplayStateChanged(active, UPAdapterError.swigToEnum(reason));
  }

  public static void SwigDirector_UPAdapterListener_onModerationStateChanged(UPAdapterListener jself, boolean moderation) {
    jself.onModerationStateChanged(moderation);
  }

  public static void SwigDirector_UPAdapterListener_onModerationVisibleChanged(UPAdapterListener jself, boolean moderationVisibility) {
    jself.onModerationVisibleChanged(moderationVisibility);
  }

  public static void SwigDirector_UPAdapterListener_onContentControlStateChanged(UPAdapterListener jself, boolean active) throws JSONException {
    jself.onContentControlStateChanged(active);
  }

  public static void SwigDirector_UPAdapterListener_onFileAvailable(UPAdapterListener jself, String fileId, String mimeType, String createTime) {
    jself.onFileAvailable(fileId, mimeType, createTime);
  }

  public static void SwigDirector_UPAdapterListener_onFileReceived(UPAdapterListener jself, String fileType, byte[] fileData) {
    jself.onFileReceived(fileType, fileData);
  }

  public static void SwigDirector_UPAdapterListener_onFileReceiveFailed(UPAdapterListener jself, String fileId) {
    jself.onFileReceiveFailed(fileId);
  }

  /**
   * The three long values come from native code and are forwarded without any range check.
   */
  public static void SwigDirector_UPAdapterListener_onThumbnailRegistered(UPAdapterListener jself, long posX, long posY, long size) {
    jself.onThumbnailRegistered(posX, posY, size);
  }

  /**
   * Decodes the raw status with ContentViewStatus.swigToEnum before dispatch, the same conversion
   * a caller would apply to the raw int from UPAdapter_getContentViewStatus.
   */
  public static void SwigDirector_UPAdapterListener_onContentViewStatusChanged(UPAdapterListener jself, int status) {
    jself.onContentViewStatusChanged(ContentViewStatus.swigToEnum(status));
  }

  public static void SwigDirector_UPAdapterListener_onContentViewAvailable(UPAdapterListener jself, byte[] imageData) {
    jself.onContentViewAvailable(imageData);
  }

  public static void SwigDirector_UPAdapterListener_onThumbnailUnregistered(UPAdapterListener jself) {
    jself.onThumbnailUnregistered();
  }

  private final static native void swig_module_init();
  static {
    swig_module_init();
  }
}
