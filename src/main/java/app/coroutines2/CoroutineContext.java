/*
 * Defines a keyed set of elements that can be searched, folded, reduced by key and merged.
 * Elements act as one-entry contexts, and the nested default helpers give them their lookup and
 * removal by key. Merging folds the right-hand context into the left one element by element,
 * through CombineContexts.
 */
package app.coroutines2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public interface CoroutineContext {

    public static final class ContextDefaultImpls {
        public static CoroutineContext plus(CoroutineContext coroutineContext, CoroutineContext coroutineContext2) {
            Intrinsics.checkNotNullParameter(coroutineContext2, "context");
            // Adding the empty context returns the receiver unchanged, with nothing rebuilt.
            if (coroutineContext2 == EmptyCoroutineContext.INSTANCE) {
                return coroutineContext;
            }
            // Each element of the right-hand context is folded into the left one, so on key
            // clashes the right-hand element wins.
            return coroutineContext2.fold(coroutineContext, CombineContexts.INSTANCE);
        }
    }

    public interface Key<E extends Element> {
    }

    public interface Element extends CoroutineContext {

        public static final class ElementDefaultImpls {
            public static <E extends Element> E get(Element element, Key<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Keys are compared with a null-safe equals; a mismatch yields null rather than
                // throwing.
                if (!Intrinsics.areEqual((Object) element.getKey(), (Object) key)) {
                    return null;
                }
                return (E) element;
            }

            public static CoroutineContext minusKey(Element element, Key<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // A matching key removes the sole element, which leaves the empty context.
                if (Intrinsics.areEqual((Object) element.getKey(), (Object) key)) {
                    return EmptyCoroutineContext.INSTANCE;
                }
                return element;
            }
        }

        Key<?> getKey();
    }

    <E extends Element> E get(Key<E> key);

    <R> R fold(R r, Function2<? super R, ? super Element, ? extends R> function2);

    CoroutineContext minusKey(Key<?> key);

    CoroutineContext plus(CoroutineContext coroutineContext);
}
