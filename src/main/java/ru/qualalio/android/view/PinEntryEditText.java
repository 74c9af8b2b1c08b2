package ru.qualalio.android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Field for an SMS PIN: reports the code once all its digits are typed. The length is the
 * field's android:maxLength, 4 when the layout gives none.
 */
public class PinEntryEditText extends AppCompatEditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_PIN_LENGTH = 4;

    private final int pinLength;
    private OnPinEnteredListener onPinEnteredListener;

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read straight from the XML attributes. A length set later in code, or through a style,
        // is not seen. maxLength="6" gives a 6-digit PIN.
        pinLength = attrs == null ? DEFAULT_PIN_LENGTH
                : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", DEFAULT_PIN_LENGTH);
        setOnClickListener(view -> onFieldClick(this, view));
    }

    public void setOnPinEnteredListener(OnPinEnteredListener onPinEnteredListener) {
        this.onPinEnteredListener = onPinEnteredListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called from the TextView constructor too, before this class's fields are set.
        if (lengthAfter > lengthBefore) {
            // Each added character fades the field from half to full opacity over 150 ms.
            // Deletions do not animate.
            ValueAnimator animator = ValueAnimator.ofFloat(0.5f, 1f);
            animator.setDuration(150);
            animator.addUpdateListener(animation -> updateAnimatedValue(this, animation));
            animator.start();
        }
        // Fires each time the text reaches pinLength, including after deleting a digit and typing
        // it again. During construction the listener is still null.
        if (onPinEnteredListener != null && text.length() == pinLength) {
            onPinEnteredListener.onPinEntered(text);
        }
    }

    /** Fades the field in after a digit is typed. */
    public static void updateAnimatedValue(PinEntryEditText pinEntryEditText, ValueAnimator animation) {
        pinEntryEditText.setAlpha((float) animation.getAnimatedValue());
    }

    /** Keeps the cursor after the last digit, so a tap never splits the code. */
    public static void onFieldClick(PinEntryEditText pinEntryEditText, View view) {
        // length() is the text length, so the cursor lands after the last digit.
        pinEntryEditText.setSelection(pinEntryEditText.length());
    }

    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence str);
    }
}
