/*
 * Keeps the locals of ClickshareNetworkRepository's suspended retry loop between suspension
 * points, so the coroutine can continue where it stopped. The fields hold the delay, attempt
 * counters, SSID and current repository across each pause.
 */
package app.clickshare.devices;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspended state of {@link ClickshareNetworkRepository#waitForWifiSsid}.
 */
@DebugMetadata(c = "com.ralletor.clickshare2.model.ClickshareNetworkRepository", f = "ClickshareNetworkRepository.kt", l = {25,
        33}, m = "retryWifiStateQuery")
public final class RetryWifiStateContinuation extends ContinuationImpl {
    public long delayMillis;
    public int attempt;
    public int maxAttempts;
    public int resultLabel;
    public ClickshareNetworkRepository currentRepository;
    public int retryCount;
    public Object result;
    public String ssid;
    public int index;
    public final ClickshareNetworkRepository owner;

    public RetryWifiStateContinuation(ClickshareNetworkRepository owner,
                                      Continuation<? super RetryWifiStateContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the next waitForWifiSsid call as a resumption carrying a
        // result, not a fresh call.
        this.resultLabel |= Integer.MIN_VALUE;
        // Resumption re-enters waitForWifiSsid with this object as its continuation, from which it
        // restores its saved fields.
        return this.owner.waitForWifiSsid(0L, 0, (Continuation) this);
    }
}
