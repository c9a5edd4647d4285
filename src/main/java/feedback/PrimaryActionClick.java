/*
 * Forwards a card's primary action to the adapter's onPrimaryAction, which is looked up on each
 * call and skipped when null; CardViewHolder.expandLayout is one place that fires it.
 */
package feedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrimaryActionClick extends Lambda<Unit> implements Function0<Unit> {
    public final NewsCardAdapter adapter;

    public PrimaryActionClick(NewsCardAdapter newsCardAdapter) {
        super(0);
        this.adapter = newsCardAdapter;
    }

    @Override
    public final Unit invoke() {
        Function0<Unit> callback = this.adapter.onPrimaryAction;
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
