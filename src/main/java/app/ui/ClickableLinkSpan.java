/*
 * Clickable text span that runs a callback when tapped and draws its text underlined in a white
 * color. The color is resolved through the text view passed to the constructor. A tap redraws the
 * clicked widget before the callback runs.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralletor.clickshare.presenter.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClickableLinkSpan extends ClickableSpan {
    public final Function0<Unit> callback;
    public final TextView textView;

    public ClickableLinkSpan(AppCompatTextView appCompatTextView, Function0 callback) {
        this.textView = appCompatTextView;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        view.invalidate();
        // The constructor accepts any callback without a null check, so a null callback only fails
        // here, on the first tap.
        this.callback.invoke();
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        TextView textView2 = this.textView;
        // The color is resolved against the text view's current theme, so a theme-dependent color
        // resource follows the theme.
        textPaint.setColor(textView2.getResources().getColor(R.color.color_white, textView2.getContext().getTheme()));
        textPaint.setUnderlineText(true);
    }
}
