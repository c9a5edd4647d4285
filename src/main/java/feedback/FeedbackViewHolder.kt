/*
 * Binds a rating card entry to its views. bind stores the entry, shows a character count against a
 * 280 limit, sets the form's visibility from the entry's expanded flag, tints the rating bar and
 * attaches the touch, click and text listeners. expand shows the feedback form through
 * expandLayout, marks the entry expanded and logs an analytics event. bind must run before expand,
 * because ratingCard is lateinit and reading it earlier throws.
 */
package feedback

import app.analytics.AmplitudeTracker
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import androidx.core.view.isVisible
import com.ralletor.clickshare.presenter.R
import com.ralletor.clickshare2.viewmodel.NewsViewModel
import app.databinding.RatingCardBinding
import app.clickshare.devices.ListEntry
import app.clickshare.tasks.ActionCardClickListener
import app.clickshare.tasks.FragmentTouchListener

class FeedbackViewHolder(@JvmField val binding: RatingCardBinding, @JvmField val viewModel: NewsViewModel) :
    CardViewHolder(binding.root) {
    lateinit var ratingCard: ListEntry

    @JvmField var pendingExpand = false

    // One word counter per holder, so binding the holder again does not add another.
    private val wordCountWatcher = WordCountWatcher(this)

    override fun bind(item: ListEntry) {
        ratingCard = item

        binding.wordLimit = 280
        // Counts characters, not words: "hi there" gives 8, which is shown against the 280 limit.
        val wordCount = binding.feedbackInput.text.toString().length

        binding.wordCountText.text =
            binding.root.context.getString(R.string.feedback_word_count, wordCount, 280)
        // Visibility follows the entry's own expanded flag, so a reused holder shows this entry's
        // state, not the previous one's.
        // The binding holds the feedback form (ll_feedback) as ratingLayout, the card as feedbackLayout.
        binding.ratingLayout.isVisible = item.expanded
        binding.ratingBar.run {
            // Tint both star layers with the rating background colour
            val rb = progressDrawable as LayerDrawable
            val backColor = binding.root.context.getColor(R.color.rating_star_bg)
            for (i in listOf<Drawable>(
                rb.findDrawableByLayerId(android.R.id.progress),
                rb.findDrawableByLayerId(android.R.id.secondaryProgress)
            )) {
                // SRC_ATOP keeps each star's shape and replaces its colour, so the filled and
                // secondary layers both take the background colour.
                i.colorFilter = createTintFilter(backColor)
            }
            setOnRatingBarChangeListener(RatingChangeListener(this@FeedbackViewHolder))
            setOnTouchListener(CardTouchListener(this@FeedbackViewHolder))
        }

        binding.feedbackInput.setOnTouchListener(FragmentTouchListener(2, this))
        binding.submitButton.setOnClickListener(
            ActionCardClickListener(
                5,
                this
            )
        )

        // Removing first keeps a single registration across rebinds, and removing a watcher that
        // was never added does nothing.
        binding.feedbackInput.removeTextChangedListener(wordCountWatcher)
        binding.feedbackInput.addTextChangedListener(wordCountWatcher)
    }

    override fun onSwiped() {
        AmplitudeTracker.logEvent("Rating Card - Swiped", null)
    }

    fun expand() {
        // Returns early for an entry that is already expanded, so the expansion and the analytics
        // event happen once per entry.
        if (ratingCard.expanded) return

        expandLayout(
            binding.feedbackLayout,
            binding.ratingLayout
        ) {
            onSecondaryAction?.invoke()
        }

        // Stored on the entry, so a later bind keeps the form visible.
        ratingCard.expanded = true
        AmplitudeTracker.logEvent("Rating Card - Expanded", null)
    }

    companion object {
        const val DEFAULT_COUNT = 0

        @JvmStatic
        fun createTintFilter(color: Int): ColorFilter? {
            // BlendModeColorFilter exists only from API 29 (Q), so older devices get the
            // PorterDuff filter with the same SRC_ATOP mode.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                BlendModeColorFilter(color, BlendMode.SRC_ATOP)
            } else {
                @Suppress("DEPRECATION")
                PorterDuffColorFilter(
                    color,
                    android.graphics.PorterDuff.Mode.SRC_ATOP
                )
            }
        }
    }
}
