/*
 * Forwards to the update holder's onSecondaryAction at call time and does nothing when it is
 * unset; after the adapter binds the holder, this leads to the adapter's onSecondaryAction with
 * the card's position.
 */
package feedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateCardDismissAction extends Lambda<Unit> implements Function0<Unit> {
    public final UpdateCardViewHolder holder;

    public UpdateCardDismissAction(UpdateCardViewHolder updateCardViewHolder) {
        super(0);
        this.holder = updateCardViewHolder;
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
