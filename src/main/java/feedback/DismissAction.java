/*
 * Adapter-level dismiss callback given to each bound holder; it reads the adapter's onDismiss on
 * every call, so a later assignment still takes effect and a null one is skipped.
 */
package feedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissAction extends Lambda<Unit> implements Function0<Unit> {
    public final NewsCardAdapter adapter;

    public DismissAction(NewsCardAdapter newsCardAdapter) {
        super(0);
        this.adapter = newsCardAdapter;
    }

    @Override
    public final Unit invoke() {
        Function0<Unit> callback = this.adapter.onDismiss;
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
