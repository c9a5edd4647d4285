/*
 * Stand-in for androidx.databinding.adapters.TextViewBindingAdapter of the data-binding adapters,
 * which no registry serves: only setText, which the screenshot bindings call for their count text.
 */
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Shows text, leaving the view alone when it already shows those characters. */
    public static void setText(TextView view, CharSequence text) {
        // Unlike the runtime, a change of spans alone is not applied.
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
