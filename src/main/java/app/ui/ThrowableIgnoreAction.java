/*
 * Shared one-argument function that checks its argument is a non-null Throwable and then does
 * nothing. SetTrueAction uses it as the cancellation handler.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ThrowableIgnoreAction extends Lambda implements Function1 {
    /**
     * Arity 1 matches Function1, and this single instance is reused everywhere.
     */
    public static final ThrowableIgnoreAction INSTANCE = new ThrowableIgnoreAction(1);

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(th, "it");
        return Unit.INSTANCE;
    }

    public ThrowableIgnoreAction(int arity) {
        super(arity);
    }
}
