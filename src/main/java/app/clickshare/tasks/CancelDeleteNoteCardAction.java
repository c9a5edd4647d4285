/*
 * Puts the swiped card back. notifyItemChanged at the holder's adapter position makes the adapter
 * rebind the card, and the rebind draws it unswiped. A holder that is no longer bound has a null
 * adapter, and then nothing happens.
 */
package app.clickshare.tasks;

import androidx.recyclerview.widget.RecyclerView;

import com.ralletor.clickshare2.fragments.ClickShareMainFragment;

import feedback.CardViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Cancel action of the delete-note dialog in NoteSwipeCallback: the swiped card is drawn back in
 * its place.
 */
public final class CancelDeleteNoteCardAction extends Lambda<Unit> implements Function0<Unit> {

    public final CardViewHolder holder;

    public CancelDeleteNoteCardAction(ClickShareMainFragment clickShareMainFragment, CardViewHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public final Unit invoke() {
        RecyclerView.Adapter adapter = this.holder.getBindingAdapter();
        if (adapter != null) {
            // The position is read when the user cancels, so a list that has shifted since the
            // swipe still targets this card.
            adapter.notifyItemChanged(this.holder.getBindingAdapterPosition());
        }
        return Unit.INSTANCE;
    }
}
