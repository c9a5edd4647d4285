package app.controller;

import h6.e1_2;
import h6.g1_2;
import h6.l0_2;

import java.util.LinkedHashMap;

/**
 * AppStateHolder cancels this holder's scope job and clears instance when the app state changes to
 * Idle.
 */
public final class CoroutineHolder {

    public static CoroutineHolder instance;
    public final kotlinx.coroutines.sync.d_2 mutex;
    public final kotlinx.coroutines.internal.f_2 scope;
    public final kotlinx.coroutines.sync.h_2 semaphore;
    public final LinkedHashMap requests;

    public CoroutineHolder() {
        g1_2 job = new e1_2(null);
        kotlinx.coroutines.scheduling.c_2 dispatcher = l0_2.a;
        this.scope = y4.c_2.i(job.S(kotlinx.coroutines.internal.n_2.a));

        int syncConstant = kotlinx.coroutines.sync.i_2.a;
        this.semaphore = new kotlinx.coroutines.sync.h_2(0);
        this.mutex = kotlinx.coroutines.sync.f_2.a();
        this.requests = new LinkedHashMap<>();
    }
}
