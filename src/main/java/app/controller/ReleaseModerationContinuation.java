package app.controller;

import app.coroutines2.Continuation;

import app.continuations.ContinuationImpl;
import app.continuations.DebugMetadata;

/**
 * Holds the state of a suspended releaseModerationResources call, such as the handler and mutex,
 * until it resumes.
 */
@DebugMetadata(c = "com.example.mirrorapp.controller.MirroringHandler", f = "MirroringHandler.kt", l = {847}, m = "releaseModerationResources")
public final class ReleaseModerationContinuation extends ContinuationImpl {
    public MirroringHandler handler;
    public int label;
    public kotlinx.coroutines.sync.d_2 mutex;
    public final MirroringHandler owner;
    public Object result;

    public ReleaseModerationContinuation(MirroringHandler mirroringHandler, Continuation<? super ReleaseModerationContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = mirroringHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as resuming an existing state rather than a fresh call. The
        // low bits still give the step to continue from.
        this.label |= Integer.MIN_VALUE;
        return MirroringHandler.releaseModerationResources(this.owner, this);
    }
}
