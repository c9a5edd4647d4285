/*
 * Holds the suspended state of MirroringHandler.sendImageThumbnail, keeping the bitmap, mutex,
 * handler and saved counters across a suspension. On resume it records the result, flags the label
 * and re-enters that method with this object.
 */
package app.controller;

import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.example.mirrorapp.controller.MirroringHandler", f = "MirroringHandler.kt", l = {847}, m = "sendThumbnail")
public final class SendThumbnailContinuation extends ContinuationImpl {
    public MirroringHandler handler;
    public kotlinx.coroutines.sync.Mutex mutex;
    public final MirroringHandler owner;
    public Object result;
    public int label;
    // Bitmap kept alive across suspension so the resumed call can still reach it.
    public Bitmap thumbnail;
    public int savedLabel;
    public int savedIndex;

    public SendThumbnailContinuation(MirroringHandler mirroringHandler, Continuation<? super SendThumbnailContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = mirroringHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks this call as a resume rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        // The thumbnail argument is passed as null and this continuation, which holds the
        // thumbnail field, is passed along with it.
        return this.owner.sendImageThumbnail(null, this);
    }
}
