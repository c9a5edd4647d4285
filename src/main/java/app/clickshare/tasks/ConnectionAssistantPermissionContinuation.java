/*
 * Holds the saved state of a suspended call in the main fragment. On resumption it records the
 * result and calls requestLocationPermission again, passing itself as the continuation.
 */
package app.clickshare.tasks;

import com.ralletor.clickshare2.fragments.ClickShareMainFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.ralletor.clickshare2.fragments.ClickShareMainFragment", f = "ClickShareMainFragment.kt", l = {105, 112}, m = "isConnectionAssistantPermissionReady")
public final class ConnectionAssistantPermissionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public ClickShareMainFragment fragment;
    public String name;
    // Value or failure handed in when the suspended call resumes.
    public Object result;
    public int label;
    public final ClickShareMainFragment owner;

    public ConnectionAssistantPermissionContinuation(ClickShareMainFragment clickShareMainFragment, kotlin.coroutines.Continuation<? super ConnectionAssistantPermissionContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.owner = clickShareMainFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label so the called function can tell it is continuing with this
        // object rather than starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.requestLocationPermission(this);
    }
}
