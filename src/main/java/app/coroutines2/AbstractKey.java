/*
 * Builds a context key derived from a base key, storing the cast function for elements and the
 * root key of the derivation chain.
 */
package app.coroutines2;

import app.coroutines2.CoroutineContext.Element;
import app.coroutines2.CoroutineContext.Key;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractKey<B extends Element, E extends B> implements Key<E> {
    public final Function1<Element, E> safeCast;
    public final Key<?> topmostKey;

    public AbstractKey(Key<B> key, Function1<? super Element, ? extends E> function1) {
        Intrinsics.checkNotNullParameter(key, "baseKey");
        this.safeCast = (Function1<Element, E>) (Function1) function1;
        // Chains collapse to their root: a key made from B, where B was made from A, gets A as
        // topmostKey.
        this.topmostKey = key instanceof AbstractKey ? ((AbstractKey) key).topmostKey : key;
    }
}
