/*
 * Forwards to the holder's onSecondaryAction, read at call time; the adapter sets that field to a
 * SecondaryActionClick, so the call ends at the adapter's onSecondaryAction with the card's bound
 * position.
 */
package feedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PresentSenseClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final PresentSenseViewHolder holder;

    public PresentSenseClickAction(PresentSenseViewHolder presentSenseViewHolder) {
        super(0);
        this.holder = presentSenseViewHolder;
    }

    @Override
    public final Unit invoke() {
        Function0<Unit> callback = this.holder.onSecondaryAction;
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
