/*
 * Serves as a base class for a context made of one element under a fixed key. Lookup and removal
 * compare against that key through the shared default helpers, folding applies the operation once
 * to this element, and adding another context goes through the default plus.
 */
package app.coroutines2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContextElement implements CoroutineContext.Element {
    public final Key<?> key;

    public ContextElement(Key<?> key2) {
        this.key = key2;
    }

    @Override
    public <E extends Element> E get(Key<E> key2) {
        // Returns this element only when the key equals the stored one, and null otherwise.
        return Element.ElementDefaultImpls.get(this, key2);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        return CoroutineContext.ContextDefaultImpls.plus(this, coroutineContext);
    }

    @Override
    public final <R> R fold(R r, Function2<? super R, ? super Element, ? extends R> function2) {
        // A single element folds in one step: the operation sees the initial value and this
        // element.
        return function2.invoke(r, this);
    }

    @Override
    public CoroutineContext minusKey(Key<?> key2) {
        // Removing its own key leaves the empty context; any other key leaves this element
        // unchanged.
        return Element.ElementDefaultImpls.minusKey(this, key2);
    }

    @Override
    public final Key<?> getKey() {
        return this.key;
    }
}
