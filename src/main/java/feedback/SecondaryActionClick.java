/*
 * Per-card secondary-action callback that passes the position captured at bind time to the
 * adapter's onSecondaryAction; the adapter field is read on each invoke, and a null field makes
 * the call do nothing.
 */
package feedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SecondaryActionClick extends Lambda<Unit> implements Function0<Unit> {
    public final NewsCardAdapter adapter;
    public final int position;

    public SecondaryActionClick(NewsCardAdapter newsCardAdapter, int i) {
        super(0);
        this.adapter = newsCardAdapter;
        this.position = i;
    }

    @Override
    public final Unit invoke() {
        Function1 intCallback = this.adapter.onSecondaryAction;
        if (intCallback != null) {
            intCallback.invoke(Integer.valueOf(this.position));
        }
        return Unit.INSTANCE;
    }
}
