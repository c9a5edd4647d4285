/*
 * Text watcher for the feedback field that, after each edit, writes the current character count
 * into the card's count label, with 280 as the second format argument.
 */
package feedback;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.ralletor.clickshare.presenter.R;

import app.databinding.RatingCardBinding;

public final class WordCountWatcher implements TextWatcher {
    public final FeedbackViewHolder holder;

    public WordCountWatcher(FeedbackViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // empty implementation
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // empty implementation
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // String.valueOf gives the text's character count, for example 5 for "hello"; a null
        // Editable would count as 4, the length of "null".
        int length = String.valueOf(editable).length();
        RatingCardBinding binding = holder.binding;
        TextView textView = binding.wordCountText;
        Context context = binding.getRoot().getContext();
        int maxLength = 280;
        textView.setText(context.getString(R.string.feedback_word_count, length, maxLength));
    }
}
