/*
 * Swipe handler for the main fragment's card list, used with an ItemTouchHelper. Cards cannot be
 * dragged. A left swipe past 70% of the width either asks to delete a screenshot card, through a
 * confirm dialog built from the card's screenshot count, or, for any other CardViewHolder, reports
 * the card's position to the news view model and tells the holder it was swiped. Holders that are
 * not CardViewHolder are ignored.
 */
package app.clickshare.tasks;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.clickshare.devices.ListEntry;
import app.ui.DialogHelper;
import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.fragments.ClickShareMainFragment;
import feedback.CardViewHolder;
import feedback.ScreenshotCardViewHolder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class NoteSwipeCallback extends ItemTouchHelper.SimpleCallback {

    public final ClickShareMainFragment fragment;

    public NoteSwipeCallback(ClickShareMainFragment clickShareMainFragment) {
        // 0 disables drag directions. 4 is ItemTouchHelper.LEFT, so only left swipes are
        // recognized.
        super(0, 4);
        this.fragment = clickShareMainFragment;
    }

    @Override
    public final float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // A card must travel 70% of its width before the swipe counts.
        return 0.7f;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Returning false means no item is ever moved.
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        if (!(viewHolder instanceof CardViewHolder)) {
            return;
        }
        // Every holder reaching this check is already a CardViewHolder. Testing the screenshot
        // subtype first keeps screenshot cards off the generic path below.
        if (viewHolder instanceof ScreenshotCardViewHolder) {
            ScreenshotCardViewHolder screenshotCardViewHolder = (ScreenshotCardViewHolder) viewHolder;
            int flags = ClickShareMainFragment.defaultFlags;
            ClickShareMainFragment clickShareMainFragment = this.fragment;

            String string = clickShareMainFragment.getString(R.string.delete_note_card_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.delete_note_card_title)");

            // Number of screenshots held by the swiped card, 0 when it has none
            ListEntry entry = screenshotCardViewHolder.item;
            ListEntry.DateGroupItem group;
            ArrayList screenshots;
            int screenshotCount;
            // Assumes a screenshot card's item is a DateGroupItem. Any other item type throws
            // ClassCastException here.
            if (entry != null && (group = (ListEntry.DateGroupItem) entry.item) != null && (screenshots = group.items) != null) {
                screenshotCount = screenshots.size();
            } else {
                screenshotCount = 0;
            }

            // Example: a card whose group holds 3 screenshots formats the message with 3. A card
            // with no entry or no item gives 0.
            String string2 = clickShareMainFragment.getResources().getString(R.string.delete_note_card_message, new Object[]{Integer.valueOf(screenshotCount)});
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.delet\u2026der.getScreenshotCount())");

            ConfirmDeleteNoteCardAction confirmAction = new ConfirmDeleteNoteCardAction(clickShareMainFragment, screenshotCardViewHolder);
            CancelDeleteNoteCardAction cancelAction = new CancelDeleteNoteCardAction(clickShareMainFragment, screenshotCardViewHolder);
            Context context = clickShareMainFragment.requireContext();
            String string3 = clickShareMainFragment.getString(R.string.delete);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.delete)");
            String string4 = clickShareMainFragment.getString(R.string.string_dialog_btn_cancel);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.string_dialog_btn_cancel)");


            // Nothing is deleted here. The outcome is left to ConfirmDeleteNoteCardAction or
            // CancelDeleteNoteCardAction, and both are given the swiped holder.
            DialogHelper.showConfirmDialog(context, string, string2, string3, string4, confirmAction, cancelAction);
            return;
        }
        int flags = ClickShareMainFragment.defaultFlags;

        // Other cards are treated as a click at their adapter position, then notified through
        // their own onSwiped.
        this.fragment.getNewsViewModel().onItemClicked(((CardViewHolder) viewHolder).getBindingAdapterPosition());
        ((CardViewHolder) viewHolder).onSwiped();
    }

}
