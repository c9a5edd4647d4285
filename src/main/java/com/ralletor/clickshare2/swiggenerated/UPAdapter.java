/*
 * Wraps a native adapter object behind a raw pointer and forwards each call to the native side,
 * including connecting, sending video frames, audio samples and thumbnails, passcodes and content
 * view control. The native object is built from a UPAdapterParams, and events come back through a
 * UPAdapterListener set with setListener. Native memory is freed by delete, whether run directly
 * or from finalize, and only while this wrapper owns it.
 */
package com.ralletor.clickshare2.swiggenerated;

public class UPAdapter {

  /**
   * Native address of the adapter; it is 0 once deleted or released, after which every forwarding
   * call passes 0 to native code.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object; delete clears it before freeing, so a
   * second call cannot free the object twice.
   */
  protected transient boolean swigCMemOwn;

  public UPAdapter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives 0 for null, so a missing adapter reaches native code as a 0 pointer.
   */
  public static long getCPtr(UPAdapter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  static public String generateCorrelationId() {
    return UPAdapterWrapperJNI.UPAdapter_generateCorrelationId();
  }

  public UPAdapter(UPAdapterParams params) {
    // The params object is passed along with its pointer, and the new native object is owned by
    // this wrapper.
    this(UPAdapterWrapperJNI.new_UPAdapter(UPAdapterParams.getCPtr(params), params), true);
  }

  /**
   * Hands the native pointer to the caller: ownership is cleared first so that delete only zeroes
   * the pointer without freeing, and a wrapper that does not own its memory throws instead.
   */
  public static long swigRelease(UPAdapter obj) {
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
   * Synchronized so that concurrent calls, including the one from the finalizer, free the native
   * object at most once; repeat calls find a 0 pointer and do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        UPAdapterWrapperJNI.delete_UPAdapter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }

  public void addToDisplay(boolean isEnabled) {
    // Each forwarding call passes this along with the pointer, keeping the wrapper reachable for
    // the length of the native call.
    UPAdapterWrapperJNI.UPAdapter_addToDisplay(swigCPtr, this, isEnabled);
  }

  public boolean connect() {
    return UPAdapterWrapperJNI.UPAdapter_connect(swigCPtr, this);
  }

  public void disconnect() {
    UPAdapterWrapperJNI.UPAdapter_disconnect(swigCPtr, this);
  }

  public ContentViewStatus getContentViewStatus() {
    // Throws IllegalArgumentException when native code returns a status that no ContentViewStatus
    // constant holds.
    return ContentViewStatus.swigToEnum(UPAdapterWrapperJNI.UPAdapter_getContentViewStatus(swigCPtr, this));
  }

  public String getUserName() {
    return UPAdapterWrapperJNI.UPAdapter_getUserName(swigCPtr, this);
  }

  public long getVideoQueueSize() {
    return UPAdapterWrapperJNI.UPAdapter_getVideoQueueSize(swigCPtr, this);
  }

  public boolean isAudioStreamConnected() {
    return UPAdapterWrapperJNI.UPAdapter_isAudioStreamConnected(swigCPtr, this);
  }

  public boolean isContentViewSupported() {
    return UPAdapterWrapperJNI.UPAdapter_isContentViewSupported(swigCPtr, this);
  }

  public boolean isVideoStreamConnected() {
    return UPAdapterWrapperJNI.UPAdapter_isVideoStreamConnected(swigCPtr, this);
  }

  public void releaseFile(String file) {
    UPAdapterWrapperJNI.UPAdapter_releaseFile(swigCPtr, this, file);
  }

  public void removeFromDisplay() {
    UPAdapterWrapperJNI.UPAdapter_removeFromDisplay(swigCPtr, this);
  }

  public void requireFile(String file) {
    UPAdapterWrapperJNI.UPAdapter_requireFile(swigCPtr, this, file);
  }

  public void sendAudioSample(long timestamp, short channels, short bitsPerSample, byte[] data, short lengthSamples) {
    UPAdapterWrapperJNI.UPAdapter_sendAudioSample(swigCPtr, this, timestamp, channels, bitsPerSample, data, lengthSamples);
  }

  public void sendContentControlForNextSlide() {
    UPAdapterWrapperJNI.UPAdapter_sendContentControlForNextSlide(swigCPtr, this);
  }

  public void sendContentControlForPreviousSlide() {
    UPAdapterWrapperJNI.UPAdapter_sendContentControlForPreviousSlide(swigCPtr, this);
  }

  public void sendThumbnail(int width, int height, byte[] data) {
    UPAdapterWrapperJNI.UPAdapter_sendThumbnail(swigCPtr, this, width, height, data);
  }

  public void sendVideoFrame(UPVideoCodec type, UPVideoFrameType frameType, int lengthBytes, int timestamp, byte[] data) {
    // Enum arguments are passed as their int values, so a null type or frameType throws
    // NullPointerException before the native call is made.
    UPAdapterWrapperJNI.UPAdapter_sendVideoFrame(swigCPtr, this, type.swigValue(), frameType.swigValue(), lengthBytes, timestamp, data);
  }

  public void setListener(UPAdapterListener listener) {
    // A null listener goes down as pointer 0; the listener object itself is passed as well.
    UPAdapterWrapperJNI.UPAdapter_setListener(swigCPtr, this, UPAdapterListener.getCPtr(listener), listener);
  }

  public void setPasscodeAuth(boolean isPasscodeAccepted) {
    UPAdapterWrapperJNI.UPAdapter_setPasscodeAuth(swigCPtr, this, isPasscodeAccepted);
  }

  public void setPasscodeInput(String passcode) {
    UPAdapterWrapperJNI.UPAdapter_setPasscodeInput(swigCPtr, this, passcode);
  }

  public void setStreamDescription(long videoFFPS, long videoH, long videoW, long videoKBPS) {
    UPAdapterWrapperJNI.UPAdapter_setStreamDescription(swigCPtr, this, videoFFPS, videoH, videoW, videoKBPS);
  }

  public void setUserName(String userName) {
    UPAdapterWrapperJNI.UPAdapter_setUserName(swigCPtr, this, userName);
  }

  public void startContentView(long h, long refreshRate, long w) {
    UPAdapterWrapperJNI.UPAdapter_startContentView(swigCPtr, this, h, refreshRate, w);
  }

  public void stopContentView() {
    UPAdapterWrapperJNI.UPAdapter_stopContentView(swigCPtr, this);
  }

}
