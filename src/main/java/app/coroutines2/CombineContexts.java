/*
 * Serves as the fold step that ContextDefaultImpls.plus uses to add one element to an accumulated
 * context. Any element with the same key is replaced, and a ContinuationInterceptor, if present,
 * is kept as the outermost part.
 */
package app.coroutines2;

import app.coroutines2.CoroutineContext.Element;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CombineContexts extends Lambda<CoroutineContext> implements Function2<CoroutineContext, Element, CoroutineContext> {
    public static final CombineContexts INSTANCE = new CombineContexts(2);

    public CombineContexts(int arity) {
        super(arity);
    }

    @Override
    public final CoroutineContext invoke(CoroutineContext coroutineContext, Element element) {
        CombinedContext combinedContext;
        Intrinsics.checkNotNullParameter(coroutineContext, "acc");
        Intrinsics.checkNotNullParameter(element, "element");
        // Removing the element's key first makes the new element replace any old one with that key
        // rather than sit next to it.
        CoroutineContext plus = coroutineContext.minusKey(element.getKey());
        if (plus == EmptyCoroutineContext.INSTANCE) {
            // If nothing else is left, the element alone is the result.
            return element;
        }
        ContinuationInterceptor.Key key = ContinuationInterceptor.Key.INSTANCE;
        ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) plus.get(key);
        if (continuationInterceptor == null) {
            // Without an interceptor, the element is simply wrapped around the rest.
            combinedContext = new CombinedContext(element, plus);
        } else {
            CoroutineContext minusKey = plus.minusKey(key);
            if (minusKey == EmptyCoroutineContext.INSTANCE) {
                // If the interceptor was the only other part, the result is just the interceptor
                // and the element.
                combinedContext = new CombinedContext(continuationInterceptor, element);
            } else {
                combinedContext = new CombinedContext(continuationInterceptor, new CombinedContext(element, minusKey));
            }
        }
        return combinedContext;
    }
}
