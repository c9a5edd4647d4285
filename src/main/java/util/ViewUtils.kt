/*
 * Two small view helpers: one makes part of a text tappable, the other converts
 * density-independent pixels to pixels.
 */
package util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import androidx.appcompat.widget.AppCompatTextView
import app.ui.ClickableLinkSpan

/**
 * Shows text with its link part tappable: a tap runs onClick.
 */
fun setClickableText(textView: AppCompatTextView, text: String, link: String, onClick: () -> Unit) {
    // link must occur in text, and only its first occurrence becomes tappable.
    val start = text.indexOf(link)
    val spannable = SpannableString(text)
    spannable.setSpan(ClickableLinkSpan(textView, onClick), start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    textView.text = spannable
    // Without this movement method the span receives no taps.
    textView.movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Multiplies dp by the screen density: 16 dp at density 2.0 gives 32.0 px.
 */
fun dpToPx(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density
