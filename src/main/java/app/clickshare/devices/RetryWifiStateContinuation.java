package app.clickshare.devices;

import app.coroutines2.d_2;
import s5.c_2;
import s5.e_2;

/**
 * Suspended state of {@link ClickshareNetworkRepository#retryWifiStateQuery}.
 */
@e_2(c = "com.ralletor.clickshare2.model.ClickshareNetworkRepository", f = "ClickshareNetworkRepository.kt", l = {25,
        33}, m = "retryWifiStateQuery")
public final class RetryWifiStateContinuation extends c_2 {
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
                                      d_2<? super RetryWifiStateContinuation> completion) {
        super((d_2) completion);
        this.owner = owner;
    }

    // Resumes retryWifiStateQuery with the outcome of the last suspended step, passing this object
    // so the call can pick up its saved fields.
    @Override
    public final Object r(Object result) {
        this.result = result;
        // Sets the sign bit of resultLabel and keeps the low bits, so the stored step number
        // survives the marker.
        this.resultLabel |= Integer.MIN_VALUE;
        return this.owner.retryWifiStateQuery(0L, 0, this);
    }
}
