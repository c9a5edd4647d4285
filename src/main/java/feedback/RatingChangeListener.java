/*
 * Handles rating-bar changes on a feedback card: a zero rating is set back to one star, and any
 * other value fires the dismiss callback, stores the rating in the binding and expands the card.
 */
package feedback;

import android.widget.RatingBar;

import app.databinding.RatingCardBinding;
import kotlin.jvm.internal.Intrinsics;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final FeedbackViewHolder holder;

    public RatingChangeListener(FeedbackViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
        FeedbackViewHolder viewHolder = holder;
        Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        RatingCardBinding binding = holder.binding;

        // Returning here means a zero rating never reaches the binding and never triggers expand.
        if (v == 0f) {
            binding.ratingBar.setRating(1f);
            return;
        }

        holder.notifyDismiss();

        binding.setRating(v);
        holder.expand();
    }
}
