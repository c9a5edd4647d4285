package app.clickshare.tasks;

import com.ralletor.clickshare2.fragments.ClickShareMainFragment;

/**
 * Continuation state for isConnectionAssistantPermissionReady. The fragment, name and result
 * fields carry values across its suspensions.
 */
@s5.e_2(c = "com.ralletor.clickshare2.fragments.ClickShareMainFragment", f = "ClickShareMainFragment.kt", l = {105, 112}, m = "isConnectionAssistantPermissionReady")
public final class ConnectionAssistantPermissionContinuation extends s5.c_2 {

    public ClickShareMainFragment fragment;
    public String name;
    public Object result;
    public int label;
    public final ClickShareMainFragment owner;

    public ConnectionAssistantPermissionContinuation(ClickShareMainFragment clickShareMainFragment, q5.d_2<? super ConnectionAssistantPermissionContinuation> continuation) {
        super((q5.d_2) continuation);
        this.owner = clickShareMainFragment;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so the called method reuses this object
        // instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return ClickShareMainFragment.isConnectionAssistantPermissionReady(this.owner, this);
    }
}
