/*
 * Declares the view references and two bindable variables for a rating card. The card has a rating
 * bar, summary and word-count texts, a feedback input and a submit button. The static inflate and
 * bind methods resolve the layout through the data binding base class. The concrete subclass
 * implements the abstract setters and turns the word limit into a maximum length on the feedback
 * input.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.ralletor.clickshare.presenter.R;

public abstract class RatingCardBinding extends ViewDataBinding {

    /**
     * Boxed so that null can mean no limit is set; the subclass turns null into 0 when it applies
     * the limit.
     */
    public Integer wordLimit;
    /**
     * Written by setRating; executeBindings in the subclass reads only wordLimit, not this value.
     */
    public Float rating;
    public final Button submitButton;
    public final LinearLayout feedbackLayout;
    public final EditText feedbackInput;
    public final LinearLayout ratingLayout;
    public final AppCompatRatingBar ratingBar;
    public final TextView summaryText;
    public final TextView wordCountText;

    public static RatingCardBinding inflate(final LayoutInflater inflater,
            final ViewGroup root, final boolean attachToRoot) {
        // reading the mapper makes sure the binding utility is initialised
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        // With attachToRoot false, root only supplies layout parameters for the inflated card.
        return ((RatingCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_rating_card, root, attachToRoot, null));
    }

    public static RatingCardBinding inflate(final LayoutInflater inflater) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return ((RatingCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_rating_card, null, false, null));
    }

    public RatingCardBinding(final Object _bindingComponent, final View _root,
            final Button submitButton, final LinearLayout feedbackLayout,
            final EditText feedbackInput, final LinearLayout ratingLayout,
            final AppCompatRatingBar ratingBar, final TextView summaryText,
            final TextView wordCountText) {
        // Zero observable fields: both variables are plain values, so a change reaches the views
        // only through the setters.
        super(_bindingComponent, _root, 0);
        this.submitButton = submitButton;
        this.feedbackLayout = feedbackLayout;
        this.feedbackInput = feedbackInput;
        this.ratingLayout = ratingLayout;
        this.ratingBar = ratingBar;
        this.summaryText = summaryText;
        this.wordCountText = wordCountText;
    }

    /**
     * Attaches to a view already inflated from the rating card layout, with no binding component.
     */
    public static RatingCardBinding bind(View view) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (RatingCardBinding)ViewDataBinding.bind(null, view, R.layout.view_rating_card);
    }

    /**
     * The implementation stores the limit, sets a dirty bit and requests a rebind that applies it
     * to feedbackInput as a length filter.
     */
    public abstract void setWordLimit(final Integer wordLimit);
    public abstract void setRating(final Float rating);

}
