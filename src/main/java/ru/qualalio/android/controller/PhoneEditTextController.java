package ru.qualalio.android.controller;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;

import androidx.appcompat.widget.AppCompatEditText;

import ru.qualalio.android.helper.AutoAddTextWatcher;

import watcher.TextWatcherAdapter;

/**
 * Formats input as +7 (XXX) XXX-XX-XX; 18 characters in all, matching the length filter.
 */
public class PhoneEditTextController {

	/* **********************************************************************************************
	 *
	 * КЛАСС ФОРМАТИРОВАНИЯ НОМЕРОВ ТЕЛЕФОНОВ
	 *
	 * => +7 (XXX) XXX-XX-XX <=
	 *
	 *********************************************************************************************** */
	private final AppCompatEditText phoneEditText;

	/** НЕ ДАВАЕМ СТИРАТЬ "+7 (", всегда ставим принудительно
	 * */
	private TextWatcher phoneEditTextChangedListener1 = new TextWatcherAdapter() {
		@Override public void afterTextChanged(Editable s) {
            // Because of operator precedence the null check guards only the length test, so a null
            // field reaches getText in the second test.
            if(phoneEditText != null && phoneEditText.getText().length() == 0 || !phoneEditText.getText().toString().startsWith("+7 (")) {
                /** ВОССТАНОВЛЕНИЕ ПРЕФИКСА "+7 (" */
                phoneEditText.setText("+7 (");
                // Cursor goes after the prefix so typing continues past "+7 (".
                phoneEditText.setSelection("+7 (".length());
            }
		}
	};

	/** ПРОСТАНОВКА СКОБКИ */
	private final AutoAddTextWatcher phoneEditTextChangedListener2;

	/** ПРОСТАНОВКА ЗАКРЫВАЮЩЕЙСЯ СКОБКИ */
	private final AutoAddTextWatcher phoneEditTextChangedListener3;

	/** ПРОСТАНОВКА ПРОБЕЛА */
	private final AutoAddTextWatcher phoneEditTextChangedListener4;

	/** ПРОСТАНОВКА ДЕФИСОВ */
	private final AutoAddTextWatcher phoneEditTextChangedListener5;

	public PhoneEditTextController(AppCompatEditText editText) {
		this.phoneEditText = editText;
		this.phoneEditText.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(18)
		});

		// Empty text or text without the "+7 (" prefix is replaced with the prefix before the
		// watchers are attached, so this setText does not trigger them.
		if (phoneEditText.getText() != null && (phoneEditText.getText().length() > 0 && !phoneEditText.getText().toString().startsWith("+7 (") || phoneEditText.getText().length() == 0)) {
			phoneEditText.setText("+7 (");
		};

		// Positions are character indexes into the formatted string: "(" at 3, ")" at 7, a space
		// at 8, and dashes at 12 and 15, as in "+7 (912) 345-67-89".
		phoneEditTextChangedListener2 = new AutoAddTextWatcher(phoneEditText, "(", 3);
		phoneEditTextChangedListener3 = new AutoAddTextWatcher(phoneEditText, ")", 7);
		phoneEditTextChangedListener4 = new AutoAddTextWatcher(phoneEditText, " ", 8);
		phoneEditTextChangedListener5 = new AutoAddTextWatcher(phoneEditText, "-", 12, 15);

		/** КУРСОР В КОНЕЦ ПОЛЯ */
		phoneEditText.setSelection(phoneEditText.getText().length());

		/** ПОДКЛЮЧАЕМ ФОРМАТИРОВАНИЕ */
		phoneEditText.addTextChangedListener(phoneEditTextChangedListener1);
		// Listener1 is added first, so the prefix is restored before the watchers that insert
		// symbols.
		phoneEditText.addTextChangedListener(phoneEditTextChangedListener2);
		phoneEditText.addTextChangedListener(phoneEditTextChangedListener3);
		phoneEditText.addTextChangedListener(phoneEditTextChangedListener4);
		phoneEditText.addTextChangedListener(phoneEditTextChangedListener5);

		/** КУРСОР В КОНЕЦ ПОЛЯ ПРИ СМЕНЕ ФОКУСА */
		phoneEditText.setOnFocusChangeListener((view, hasFocus) -> {
			if(phoneEditText.getText() != null) phoneEditText.setSelection(phoneEditText.getText().length());
		});

		// Repeats the prefix check already done above; the text is always non-empty at this point.
		if(phoneEditText.getText() != null && phoneEditText.getText().length() > 0) {
			if(!phoneEditText.getText().toString().startsWith("+7 ("))
				phoneEditText.setText("+7 (");

			phoneEditText.setSelection(phoneEditText.getText().length());
		}

		// We are replacing the default input for phone text to a digits keys
		// that will provide all phone chars as well as dash and plus symbols
		phoneEditText.setKeyListener(DigitsKeyListener.getInstance("+1234567890()- "));
		// The input type is set after the key listener.
		phoneEditText.setInputType(InputType.TYPE_CLASS_PHONE);
	}

	/**
	 * Should be called manually (e.g. from the onDestroy method).
	 */
	public void release() {
		// Listeners added in the constructor hold the field; all five and the focus listener must
		// be removed to detach fully.
		if (phoneEditText != null) {
			phoneEditText.setFilters(new InputFilter[]{});
			phoneEditText.removeTextChangedListener(phoneEditTextChangedListener1);
			phoneEditText.removeTextChangedListener(phoneEditTextChangedListener2);
			phoneEditText.removeTextChangedListener(phoneEditTextChangedListener3);
			phoneEditText.removeTextChangedListener(phoneEditTextChangedListener4);
			phoneEditText.removeTextChangedListener(phoneEditTextChangedListener5);
			phoneEditText.setOnFocusChangeListener(null);
		}
	}

}
