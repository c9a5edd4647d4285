package app.clickshare.tasks;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.clickshare.devices.ListEntry;
import app.ui.DialogHelper;
import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.fragments.ClickShareMainFragment;
import feedback.CardViewHolder;
import feedback.ScreenshotCardViewHolder;

import java.util.ArrayList;

/**
 * Swipe handler for the card list. Screenshot cards ask for confirmation before deletion, and
 * other cards are dismissed as news at once.
 */
public final class NoteSwipeCallback extends androidx.recyclerview.widget.s_2.g_2 {

    public final ClickShareMainFragment fragment;

    public NoteSwipeCallback(ClickShareMainFragment clickShareMainFragment) {
        super();
        this.fragment = clickShareMainFragment;
        this.d = 4;
        this.e = 0;
    }

    @Override
    public final float e(RecyclerView.ViewHolder viewHolder) {
        return 0.7f;
    }

    @Override
    public final void h(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        z5.j_2.f(recyclerView, "recyclerView");
        z5.j_2.f(viewHolder, "viewHolder");
    }

    @Override
    public final void i(RecyclerView.ViewHolder viewHolder) {
        z5.j_2.f(viewHolder, "viewHolder");
        if (!(viewHolder instanceof CardViewHolder)) {
            return;
        }
        if (viewHolder instanceof ScreenshotCardViewHolder) {
            ScreenshotCardViewHolder screenshotCardViewHolder = (ScreenshotCardViewHolder) viewHolder;
            int flags = ClickShareMainFragment.defaultFlags;
            ClickShareMainFragment clickShareMainFragment = this.fragment;

            String string = clickShareMainFragment.o(R.string.delete_note_card_title);
            z5.j_2.e(string, "getString(R.string.delete_note_card_title)");

            // Number of screenshots held by the swiped card, 0 when it has none
            ListEntry entry = screenshotCardViewHolder.entry;
            ListEntry.ScreenshotGroup group;
            ArrayList screenshots;
            int screenshotCount;
            // Assumes a screenshot card's item is a ScreenshotGroup. Any other item type throws
            // ClassCastException here.
            if (entry != null && (group = (ListEntry.ScreenshotGroup) entry.item) != null && (screenshots = group.screenshots) != null) {
                screenshotCount = screenshots.size();
            } else {
                screenshotCount = 0;
            }

            String string2 = clickShareMainFragment.m().getString(R.string.delete_note_card_message, new Object[]{Integer.valueOf(screenshotCount)});
            z5.j_2.e(string2, "getString(R.string.delet\u2026der.getScreenshotCount())");

            // Deletion happens only through the confirm action. The cancel action also gets the
            // swiped holder.
            ConfirmDeleteNoteCardAction confirmAction = new ConfirmDeleteNoteCardAction(clickShareMainFragment, screenshotCardViewHolder);
            CancelDeleteNoteCardAction cancelAction = new CancelDeleteNoteCardAction(clickShareMainFragment, screenshotCardViewHolder);
            Context context = clickShareMainFragment.Q();
            String string3 = clickShareMainFragment.o(R.string.delete);
            z5.j_2.e(string3, "getString(R.string.delete)");
            String string4 = clickShareMainFragment.o(R.string.string_dialog_btn_cancel);
            z5.j_2.e(string4, "getString(R.string.string_dialog_btn_cancel)");


            DialogHelper.showConfirmDialog(context, string, string2, string3, string4, confirmAction, cancelAction);
            return;
        }
        int flags = ClickShareMainFragment.defaultFlags;

        // Non-screenshot cards are dismissed by news id without confirmation. Only after that is
        // the holder told it was swiped.
        this.fragment.getNewsViewModel().dismissNews(((CardViewHolder) viewHolder).getNewsId());
        ((CardViewHolder) viewHolder).onSwiped();
    }

}
