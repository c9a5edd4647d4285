/*
 * Collects a four-digit pass code one character at a time and shows it in four slots, each pairing
 * a placeholder view with a text view. appendDigit stores the char, reveals that slot's text and
 * hides its placeholder. When the fourth digit arrives, it hands the joined digits to the listener
 * and resets the slots. submit reports only a complete code but always resets, and clearInput can
 * also shake the view and vibrate. The digit list is the state all of these read and clear.
 */
package com.ralletor.clickshare2.ui;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralletor.clickshare.presenter.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class EnterPassCodeView extends LinearLayout {
    /**
     * Holds the digits typed so far, in order; its size picks the next slot.
     */
    public final ArrayList<Character> enteredDigits;
    public final TextView[] inputDigitViews;
    public final View[] digitViews;
    public EnterPassCodeView.PassCodeListener listener;
    public final Animation shakeAnimation;
    public final LinkedHashMap viewCache;

    /**
     * Joins the digits with no separator and no limit, e.g. ['1','2','3','4'] gives "1234".
     */
    private final String getContent() {
        return CollectionsKt.joinToString(this.enteredDigits, "", "", "", -1, "...", null);
    }


    public final EnterPassCodeView.PassCodeListener getListener() {
        return this.listener;
    }

    public final void setListener(EnterPassCodeView.PassCodeListener listener) {
        this.listener = listener;
    }

    public EnterPassCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.viewCache = new LinkedHashMap();
        this.enteredDigits = new ArrayList<>();
        View.inflate(this.getContext(), R.layout.view_4_digits, this);
        // Slot order matters: index i in both arrays is the same position, and appendDigit and
        // clearInput use the two arrays together.
        View[] views = new View[]{this.findCachedView(R.id.v_digit_1), this.findCachedView(R.id.v_digit_2), this.findCachedView(R.id.v_digit_3), this.findCachedView(R.id.v_digit_4)};
        this.digitViews = views;
        TextView[] textViews = new TextView[]{(TextView)this.findCachedView(R.id.tv_digit_1), (TextView)this.findCachedView(R.id.tv_digit_2), (TextView)this.findCachedView(R.id.tv_digit_3), (TextView)this.findCachedView(R.id.tv_digit_4)};
        this.inputDigitViews = textViews;
        Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.anim_shake);
        // checkNotNullExpressionValue throws if loadAnimation returned null.
        Intrinsics.checkNotNullExpressionValue(animation, "loadAnimation(context, R.anim.anim_shake)");
        this.shakeAnimation = animation;
    }

    public final View findCachedView(int id) {
        Integer key = id;
        LinkedHashMap cache = this.viewCache;
        View result = (View)cache.get(key);
        if (result == null) {
            result = this.findViewById(id);
            if (result != null) {
                cache.put(key, result);
            }
        }

        return result;
    }

    /**
     * Replaces the stored digits with the characters of digit but leaves the slot views as they
     * were, and does not call the listener.
     */
    public final void setContent(String digit) {
        Intrinsics.checkNotNullParameter(digit, "digit");
        this.enteredDigits.clear();

        for(int i = 0, length = digit.length(); i < length; ++i) {
            char digitChar = digit.charAt(i);
            this.enteredDigits.add(digitChar);
        }

    }

    public final void appendDigit(char digitChar) {
        ArrayList<Character> digits = this.enteredDigits;
        Integer index = digits.size();
        // When four or more digits are stored there is no slot, so the character is neither stored
        // nor shown.
        if (index >= 4) {
            index = null;
        }

        if (index != null) {
            int position = index.intValue();
            digits.add(digitChar);
            TextView[] inputViews = this.inputDigitViews;
            if (inputViews == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInputDigitViews");
                throw null;
            }
            // e.g. with "12" stored, '3' goes to slot index 2, which shows its text and hides its
            // placeholder.
            inputViews[position].setText(String.valueOf(digitChar));
            inputViews[position].setVisibility(View.VISIBLE);
            View[] placeholders = this.digitViews;
            if (placeholders == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDigitViews");
                throw null;
            }
            placeholders[position].setVisibility(View.GONE);
        }

        // all four digits entered: report the code and reset
        Integer count = digits.size();
        Integer complete = null;
        // The check is for exactly four. After setContent with more than four characters it never
        // fires, and the digits stay until cleared.
        if (count.intValue() == 4) {
            complete = count;
        }

        if (complete != null) {
            EnterPassCodeView.PassCodeListener passCodeListener = this.listener;
            if (passCodeListener != null) {
                passCodeListener.onPassCodeEntered(this.getContent());
            }

            // Resetting here means the next press starts a new code in slot 0.
            this.clearInput(false);
        }
    }

    public final void submit() {
        // Fewer than four digits are discarded without a callback.
        if (this.enteredDigits.size() == 4) {
            PassCodeListener passCodeListener = this.listener;
            if (passCodeListener != null) {
                passCodeListener.onPassCodeEntered(getContent());
            }
        }

        this.clearInput(false);
    }

    /**
     * Empties the list, hides every text slot and shows every placeholder (visibility 8 is GONE, 0
     * is VISIBLE). Passing shake=true adds the shake and vibration.
     */
    public final void clearInput(boolean shake) {
        this.enteredDigits.clear();
        int inputCount = this.inputDigitViews.length;
        for (int i = 0; i < inputCount; ++i) {
            TextView element = this.inputDigitViews[i];
            element.setVisibility(8);
        }
        int placeholderCount = this.digitViews.length;
        for (int i = 0; i < placeholderCount; ++i) {
            View element = this.digitViews[i];
            element.setVisibility(0);
        }

        if (shake) {
            shakeAndVibrate();
        }

    }

    /**
     * Plays the shake animation, then a 500 ms one-shot vibration at default amplitude. The
     * vibration is skipped if the vibrator service is unavailable.
     */
    public final void shakeAndVibrate() {
        Animation animation = this.shakeAnimation;
        if (animation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mShakeAnimation");
        } else {
            this.startAnimation(animation);
            Vibrator vibrator = (Vibrator)this.getContext().getSystemService("vibrator");
            if (vibrator != null) {
                vibrator.vibrate(VibrationEffect.createOneShot(500L, -1));
            }
        }
    }

    /**
     * Receives the four digits as one string.
     */
    public interface PassCodeListener {
        void onPassCodeEntered(String code);
    }
}
