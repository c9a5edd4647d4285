/*
 * Holds the suspended state of MirroringHandler.clearThumbnailResources: the handler, a mutex and
 * a label that survive across suspension. When resumed, it stores the result, marks the label and
 * calls back into that method with itself, so the method can continue from its saved point.
 */
package app.controller;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.example.mirrorapp.controller.MirroringHandler", f = "MirroringHandler.kt", l = {847}, m = "releaseModerationResources")
public final class ReleaseModerationContinuation extends ContinuationImpl {
    public MirroringHandler handler;
    // Resume point of the suspended method, together with the flag bit set in invokeSuspend.
    public int label;
    // Mutex saved across the suspension so it can be used again after resuming.
    public kotlinx.coroutines.sync.Mutex mutex;
    public final MirroringHandler owner;
    public Object result;

    public ReleaseModerationContinuation(MirroringHandler mirroringHandler, Continuation<? super ReleaseModerationContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = mirroringHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the high bit of label, so the re-entered method can tell a resume from a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.clearThumbnailResources(this);
    }
}
