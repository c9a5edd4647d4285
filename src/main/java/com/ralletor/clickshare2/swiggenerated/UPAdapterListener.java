/*
 * Receives adapter events as overridable callbacks: a subclass overrides the methods it needs, and
 * the no-argument constructor creates a native listener and links it to this Java object so native
 * code can call into those overrides. The base methods forward to native implementations through
 * the held pointer. An instance reaches the adapter through UPAdapter.setListener. Its native
 * memory is freed by delete, run directly or from finalize, only while this wrapper owns it, and
 * the ownership methods move that duty between Java and native code.
 */
package com.ralletor.clickshare2.swiggenerated;

import org.json.JSONException;

public class UPAdapterListener {

  /**
   * Native address of the listener; delete sets it to 0, so later calls pass 0.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public UPAdapterListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives 0 for null, which is how setListener passes a missing listener.
   */
  public static long getCPtr(UPAdapterListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clears ownership before delete, so the native listener is handed back unfreed; throws when
   * this wrapper does not own it.
   */
  public static long swigRelease(UPAdapterListener obj) {
    long rawPointer = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      }
      rawPointer = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return rawPointer;
  }

  /**
   * Synchronized so that the finalizer and direct calls free the native listener at most once; the
   * pointer is zeroed whether or not it was owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        UPAdapterWrapperJNI.delete_UPAdapterListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }

  public void onActualStreamDescriptionChanged() {
    UPAdapterWrapperJNI.UPAdapterListener_onActualStreamDescriptionChanged(swigCPtr, this);
  }

  public void onAskForPasscode(int passcodeLength, int remainingRetries) {
    UPAdapterWrapperJNI.UPAdapterListener_onAskForPasscode(swigCPtr, this, passcodeLength, remainingRetries);
  }

  public void onAuthenticationFailed(UPAdapterError error) {
    // A null error throws NullPointerException when its int value is read.
    UPAdapterWrapperJNI.UPAdapterListener_onAuthenticationFailed(swigCPtr, this, error.swigValue());
  }

  public void onAuthenticationPasscodeExpired() {
    UPAdapterWrapperJNI.UPAdapterListener_onAuthenticationPasscodeExpired(swigCPtr, this);
  }

  public void onAuthenticationSucceeded() {
    UPAdapterWrapperJNI.UPAdapterListener_onAuthenticationSucceeded(swigCPtr, this);
  }

  public void onCompositorReady() {
    UPAdapterWrapperJNI.UPAdapterListener_onCompositorReady(swigCPtr, this);
  }

  public void onConnected() {
    UPAdapterWrapperJNI.UPAdapterListener_onConnected(swigCPtr, this);
  }

  /**
   * The throws clause lets overrides raise JSONException from this callback; the base version only
   * forwards to native code.
   */
  public void onContentControlStateChanged(boolean isSupported) throws JSONException {
    UPAdapterWrapperJNI.UPAdapterListener_onContentControlStateChanged(swigCPtr, this, isSupported);
  }

  public void onContentViewAvailable(byte[] ecosceneData) {
    UPAdapterWrapperJNI.UPAdapterListener_onContentViewAvailable(swigCPtr, this, ecosceneData);
  }

  public void onContentViewStatusChanged(ContentViewStatus status) {
    UPAdapterWrapperJNI.UPAdapterListener_onContentViewStatusChanged(swigCPtr, this, status.swigValue());
  }

  public void onDeviceInformationReady(String deviceId, String ssid, boolean isSoftApEnabled) throws JSONException {
    UPAdapterWrapperJNI.UPAdapterListener_onDeviceInformationReady(swigCPtr, this, deviceId, ssid, isSoftApEnabled);
  }

  public void onDisconnected() {
    UPAdapterWrapperJNI.UPAdapterListener_onDisconnected(swigCPtr, this);
  }

  public void onDisplayStateChanged(boolean isEnabled, UPAdapterError errorCode) throws JSONException {
    UPAdapterWrapperJNI.UPAdapterListener_onDisplayStateChanged(swigCPtr, this, isEnabled, errorCode.swigValue());
  }

  public void onFileAvailable(String file, String crc, String version) {
    UPAdapterWrapperJNI.UPAdapterListener_onFileAvailable(swigCPtr, this, file, crc, version);
  }

  public void onFileReceiveFailed(String file) {
    UPAdapterWrapperJNI.UPAdapterListener_onFileReceiveFailed(swigCPtr, this, file);
  }

  public void onFileReceived(String file, byte[] fileData) {
    UPAdapterWrapperJNI.UPAdapterListener_onFileReceived(swigCPtr, this, file, fileData);
  }

  public void onModerationStateChanged(boolean isEnabled) {
    UPAdapterWrapperJNI.UPAdapterListener_onModerationStateChanged(swigCPtr, this, isEnabled);
  }

  public void onModerationVisibleChanged(boolean isVisible) {
    UPAdapterWrapperJNI.UPAdapterListener_onModerationVisibleChanged(swigCPtr, this, isVisible);
  }

  public void onThumbnailRegistered(long h, long refreshRate, long v) {
    UPAdapterWrapperJNI.UPAdapterListener_onThumbnailRegistered(swigCPtr, this, h, refreshRate, v);
  }

  public void onThumbnailUnregistered() {
    UPAdapterWrapperJNI.UPAdapterListener_onThumbnailUnregistered(swigCPtr, this);
  }

  public void requestToPauseSharing() {
    UPAdapterWrapperJNI.UPAdapterListener_requestToPauseSharing(swigCPtr, this);
  }

  public void requestToResumeSharing() {
    UPAdapterWrapperJNI.UPAdapterListener_requestToResumeSharing(swigCPtr, this);
  }

  /**
   * Creating the native object must come before connecting it, since the connect call needs the
   * pointer that the first step stored.
   */
  public UPAdapterListener() {
    this(UPAdapterWrapperJNI.new_UPAdapterListener(), true);
    UPAdapterWrapperJNI.UPAdapterListener_director_connect(this, swigCPtr, true, true);
  }

  /**
   * Drops ownership before delete, so the pointer is zeroed and the native listener is left
   * unfreed.
   */
  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Native code takes over freeing, so later delete or finalize calls only zero the pointer.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    UPAdapterWrapperJNI.UPAdapterListener_change_ownership(this, swigCPtr, false);
  }

  /**
   * The Java side resumes freeing, so delete or finalize will free the native listener.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    UPAdapterWrapperJNI.UPAdapterListener_change_ownership(this, swigCPtr, true);
  }

}
