/*
 * An immutable linked list of coroutine context elements. Each node holds one element and points
 * left to the older context, which ends in a lone Element or in EmptyCoroutineContext. get
 * searches from the newest element toward the oldest, and fold visits the oldest first. minusKey
 * rebuilds only the nodes in front of the removed element, and plus delegates to the shared
 * default.
 */
package app.coroutines2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * A context of two parts: element on the outside, left holding everything added before it. Built
 * by CombineContexts, which passes the element first and the rest second.
 */
public final class CombinedContext implements CoroutineContext {
    public final Element element;
    public final CoroutineContext left;

    public CombinedContext(Element element, CoroutineContext left) {
        Intrinsics.checkNotNullParameter(element, "element");
        Intrinsics.checkNotNullParameter(left, "left");
        this.element = element;
        this.left = left;
    }

    @Override
    public final <E extends Element> E get(Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // The outer element is checked first, then the chain of left parts.
        CombinedContext current = this;
        // A loop, not recursion, so a long chain does not deepen the stack. For A then B then C,
        // stored as (C, (B, A)), get with A's key misses C and B; A is not combined, so A's own
        // get answers.
        while (true) {
            E found = current.element.get(key);
            if (found != null) {
                return found;
            }
            CoroutineContext next = current.left;
            if (!(next instanceof CombinedContext)) {
                return next.get(key);
            }
            current = (CombinedContext) next;
        }
    }

    @Override
    public final <R> R fold(R r, Function2<? super R, ? super Element, ? extends R> function2) {
        Intrinsics.checkNotNullParameter(function2, "operation");
        // The left part is folded first, so elements are visited in the order they were added.
        return function2.invoke(this.left.fold(r, function2), this.element);
    }

    @Override
    public final CoroutineContext minusKey(Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // The key belongs to this node's element, so the result is left as it is and left is not
        // searched.
        if (this.element.get(key) != null) {
            return this.left;
        }
        CoroutineContext newLeft = this.left.minusKey(key);
        // Identity check: left held no such key, so this same node is returned and nothing is
        // allocated.
        if (newLeft == this.left) {
            return this;
        }
        // Left has become empty, so the element is returned alone and not wrapped with an empty
        // left. Removing B from (C, (B, A)) gives (C, A).
        if (newLeft == EmptyCoroutineContext.INSTANCE) {
            return this.element;
        }
        return new CombinedContext(this.element, newLeft);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return CoroutineContext.ContextDefaultImpls.plus(this, coroutineContext);
    }
}
