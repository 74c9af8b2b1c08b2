/*
 * Drives a four-digit SMS code keypad: attach binds ten digit buttons and a delete button under
 * the given root view. Each press adds a digit string to a list of at most four, or removes the
 * last one, and every change redraws the four digit boxes. When the fourth digit is added, the
 * callback receives the joined code. attach must run before any press, since presses use the
 * stored root view and callback.
 */
package ru.qualalio.android.controller;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.qualalio.android.R;

public class EnterSmsCodeUiController {
    /**
     * Entered digits in order, never more than four; its size decides which boxes show text.
     */
    private List<String> code = new ArrayList<>();
    private View rootView;
    private EnterSmsCodeCallback callback;

    private TextView digit1;
    private TextView digit2;
    private TextView digit3;
    private TextView digit4;

    private void addDigit(String digit) {
        // Presses after the fourth digit are ignored, so the callback fires once per fill.
        // Deleting a digit and typing again fires it again with the new code.
        if (code.size() < 4) {
            code.add(digit);

            updateDigitsUi();

            if (code.size() == 4) {
                callback.onFullFilled(getCode());
            }
        }
    }

    private void deleteDigit() {
        if (code.size() > 0) {
            code.remove(code.size() - 1);

            updateDigitsUi();
        }
    }

    private void initDigitsUi() {
        digit1 = rootView.findViewById(R.id.digit1);
        digit2 = rootView.findViewById(R.id.digit2);
        digit3 = rootView.findViewById(R.id.digit3);
        digit4 = rootView.findViewById(R.id.digit4);
    }

    private void initListeners() {
        rootView.findViewById(R.id.add0).setOnClickListener(v ->
                onDigit0(v));
        rootView.findViewById(R.id.add1).setOnClickListener(v ->
                onDigit1(v));
        rootView.findViewById(R.id.add2).setOnClickListener(v ->
                onDigit2(v));
        rootView.findViewById(R.id.add3).setOnClickListener(v ->
                onDigit3(v));
        rootView.findViewById(R.id.add4).setOnClickListener(v ->
                onDigit4(v));
        rootView.findViewById(R.id.add5).setOnClickListener(v ->
                onDigit5(v));
        rootView.findViewById(R.id.add6).setOnClickListener(v ->
                onDigit6(v));
        rootView.findViewById(R.id.add7).setOnClickListener(v ->
                onDigit7(v));
        rootView.findViewById(R.id.add8).setOnClickListener(v ->
                onDigit8(v));
        rootView.findViewById(R.id.add9).setOnClickListener(v ->
                onDigit9(v));
        rootView.findViewById(R.id.delete).setOnClickListener(v ->
               onDelete(v));
    }

    /**
     * Fills a box from the digit at index, or blanks it with a space and disables it when the list
     * has no such index and throws. For example, with two digits entered, boxes 1 and 2 show them
     * and boxes 3 and 4 are blank and disabled.
     */
    private void setDigitValue(TextView digit, int index) {
        try {
            digit.setText(code.get(index));
            digit.setEnabled(true);
        } catch (Exception e) {
            digit.setText(" ");
            digit.setEnabled(false);
        }
    }

    private void updateDigitsUi() {
        setDigitValue(digit1, 0);
        setDigitValue(digit2, 1);
        setDigitValue(digit3, 2);
        setDigitValue(digit4, 3);
    }

    public void attach(View rootView, EnterSmsCodeCallback callback) {
        this.rootView = rootView;
        this.callback = callback;
        initListeners();
        initDigitsUi();
        // Draws the boxes from whatever code is already held, so attaching again keeps earlier
        // digits on screen.
        updateDigitsUi();
    }

    public void onDigit1(View v) {
        addDigit("1");
    }

    public void onDigit2(View v) {
        addDigit("2");
    }

    public void onDigit3(View v) {
        addDigit("3");
    }

    public void onDigit4(View v) {
        addDigit("4");
    }

    public void onDigit5(View v) {
        addDigit("5");
    }

    private void onDigit6(View v) {
        addDigit("6");
    }

    private void onDigit7(View v) {
        addDigit("7");
    }

    private void onDigit8(View v) {
        addDigit("8");
    }

    private void onDigit9(View v) {
        addDigit("9");
    }

    public void onDigit0(View v) {
        addDigit("0");
    }

    public void onDelete(View v) {
        deleteDigit();
    }

    /**
     * Only valid once four digits are entered; with fewer, code.get throws.
     */
    public String getCode() {
        return code.get(0) + code.get(1) + code.get(2) + code.get(3);
    }

    public interface EnterSmsCodeCallback {
        void onFullFilled(String code);
    }
}
