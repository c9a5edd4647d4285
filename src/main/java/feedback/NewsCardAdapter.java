/*
 * Shows a list of ListEntry cards, choosing a holder class from each entry's viewType and wiring
 * every bound holder back to this adapter's callbacks. Click, dismiss and action events travel
 * from a holder through small Function0 wrappers to the public callback fields here. The wrappers
 * read those fields on each call, so the owner may set or replace them at any time. The adapter
 * owns the card list, and its contents and viewType values decide what getItemCount,
 * getItemViewType and onCreateViewHolder return.
 */
package feedback;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clickshare.devices.ListEntry;
import app.clickshare.tasks.SetPresentSenseAction;
import app.databinding.MeetingNoteCardBinding;
import app.databinding.RatingCardBinding;
import app.databinding.ViewUpdateCardBinding;
import app.databinding.WhatsNewCardBinding;
import com.ralletor.clickshare2.viewmodel.NewsViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NewsCardAdapter extends RecyclerView.Adapter<CardViewHolder> {
    /**
     * Backing list that every override reads by position.
     */
    public final ArrayList<ListEntry> cards;
    public Function1<? super Integer, Unit> onItemClick;
    public Function0<Unit> onDismiss;
    public Function0<Unit> onPrimaryAction;
    /**
     * Receives the adapter position that was captured when the holder was bound.
     */
    public Function1<? super Integer, Unit> onSecondaryAction;
    public final Function0<Unit> onSwipe;
    public final NewsViewModel viewModel;

    /**
     * The card list starts empty, so getItemCount returns 0 until entries are added.
     */
    public NewsCardAdapter(@NonNull NewsViewModel newsViewModel, @NonNull SetPresentSenseAction onSwipe) {
        Intrinsics.checkNotNullParameter(newsViewModel, "viewModel");
        this.viewModel = newsViewModel;
        this.onSwipe = onSwipe;
        this.cards = new ArrayList<>();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.cards.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // The entry's viewType is the key that onCreateViewHolder switches on.
        return this.cards.get(i).viewType;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(CardViewHolder cardViewHolder, int i) {
        CardViewHolder holder = cardViewHolder;
        ListEntry listEntry = this.cards.get(i);
        Intrinsics.checkNotNullExpressionValue(listEntry, "newsCardList[position]");
        holder.bind(listEntry);
        // Position-taking callbacks capture i at this point, so a card that moves without being
        // rebound still reports its old position.
        holder.onCardClick = new PositionClickAction(this, i);
        holder.onDismiss = new DismissAction(this);
        holder.onPrimaryAction = new PrimaryActionClick(this);
        holder.onSecondaryAction = new SecondaryActionClick(this, i);
        // onSwipe is shared as it is, with no per-position wrapper.
        holder.onSwipe = this.onSwipe;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public final CardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        CardViewHolder whatsNewCardViewHolder;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Mapping: 0 gives a WhatsNewCardViewHolder, 1 a FeedbackViewHolder on the rating layout,
        // 3 a PresentSenseViewHolder that reuses the what's-new layout, and 4 a
        // ScreenshotCardViewHolder; any other value, 2 included, falls through to
        // UpdateCardViewHolder.
        if (i != 0) {
            NewsViewModel newsViewModel = this.viewModel;
            if (i == 1) {
                // attachToParent is false because RecyclerView adds the item view itself.
                RatingCardBinding ratingCardBinding = RatingCardBinding.inflate(from, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(ratingCardBinding, "inflate(layoutInflater, parent, false)");
                return new FeedbackViewHolder(ratingCardBinding, newsViewModel);
            } else if (i == 3) {
                WhatsNewCardBinding whatsNewCardBinding = WhatsNewCardBinding.inflate(from, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(whatsNewCardBinding, "inflate(layoutInflater, parent, false)");
                whatsNewCardViewHolder = new PresentSenseViewHolder(whatsNewCardBinding, newsViewModel);
            } else if (i == 4) {
                MeetingNoteCardBinding meetingNoteCardBinding = MeetingNoteCardBinding.inflate(from, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(meetingNoteCardBinding, "inflate(layoutInflater, parent, false)");
                whatsNewCardViewHolder = new ScreenshotCardViewHolder(meetingNoteCardBinding);
            } else {
                ViewUpdateCardBinding viewUpdateCardBinding = ViewUpdateCardBinding.inflate(from, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(viewUpdateCardBinding, "inflate(layoutInflater, parent, false)");
                return new UpdateCardViewHolder(viewUpdateCardBinding, newsViewModel);
            }
        } else {
            WhatsNewCardBinding whatsNewCardBinding2 = WhatsNewCardBinding.inflate(from, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(whatsNewCardBinding2, "inflate(layoutInflater, parent, false)");
            whatsNewCardViewHolder = new WhatsNewCardViewHolder(whatsNewCardBinding2);
        }
        return whatsNewCardViewHolder;
    }
}
