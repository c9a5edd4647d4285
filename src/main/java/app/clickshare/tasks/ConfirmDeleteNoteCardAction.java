/*
 * On confirm, passes the holder's adapter position to the news view model's onItemClicked, then
 * calls the holder's onSwiped.
 */
package app.clickshare.tasks;

import com.ralletor.clickshare2.fragments.ClickShareMainFragment;

import feedback.CardViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Confirm action of the delete-note dialog in NoteSwipeCallback: the swiped meeting-note card is
 * removed with its note, screenshots and files.
 */
public final class ConfirmDeleteNoteCardAction extends Lambda<Unit> implements Function0<Unit> {

    public final ClickShareMainFragment fragment;
    public final CardViewHolder holder;

    public ConfirmDeleteNoteCardAction(ClickShareMainFragment clickShareMainFragment, CardViewHolder holder) {
        super(0);
        this.fragment = clickShareMainFragment;
        this.holder = holder;
    }

    @Override
    public final Unit invoke() {
        // The position is read when the dialog is confirmed, not when the swipe happened.
        this.fragment.getNewsViewModel().onItemClicked(this.holder.getBindingAdapterPosition());
        this.holder.onSwiped();
        return Unit.INSTANCE;
    }
}
