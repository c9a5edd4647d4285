package app.analytics;

import com.ralletor.clickshare2.service.MessageService;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: MessageService.kt */
@DebugMetadata(c = "com.ralletor.clickshare2.service.MessageService", f = "MessageService.kt", l = {119}, m = "waitUntilTimeout")
public final class WaitUntilTimeoutContinuation extends ContinuationImpl {
    public int label;
    public MessageService messageService;
    public Object result;
    public final MessageService service;

    public WaitUntilTimeoutContinuation(MessageService messageService, kotlin.coroutines.Continuation<? super WaitUntilTimeoutContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.service = messageService;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label tells waitForInactivity that it is resuming with this
        // continuation and must not create a new one. result carries the resumed value.
        this.label |= Integer.MIN_VALUE;
        return this.service.waitForInactivity(this);
    }
}
