/*
 * A shared predicate over ScreenImage that accepts every frame it is given, returning TRUE once
 * the argument has passed a non-null check.
 */
package app.controller;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AlwaysTrueLambda extends Lambda<Boolean> implements Function1<ScreenImage, Boolean> {
    /**
     * Single shared instance; arity 1 matches the one parameter of invoke.
     */
    public static final AlwaysTrueLambda INSTANCE = new AlwaysTrueLambda(1);

    public AlwaysTrueLambda(int arity) {
        super(arity);
    }

    @Override
    public final Boolean invoke(ScreenImage screenImage) {
        Intrinsics.checkNotNullParameter(screenImage, "it");
        return Boolean.TRUE;
    }
}
