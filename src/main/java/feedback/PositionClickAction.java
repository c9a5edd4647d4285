/*
 * Per-card click callback that reports its bound position to the adapter's onItemClick; the
 * position is fixed at construction, the callback is looked up on each call, and a null callback
 * is skipped.
 */
package feedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PositionClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final NewsCardAdapter adapter;
    public final int position;

    public PositionClickAction(NewsCardAdapter newsCardAdapter, int i) {
        super(0);
        this.adapter = newsCardAdapter;
        this.position = i;
    }

    @Override
    public final Unit invoke() {
        Function1 intCallback = this.adapter.onItemClick;
        if (intCallback != null) {
            intCallback.invoke(Integer.valueOf(this.position));
        }
        return Unit.INSTANCE;
    }
}
