/*
 * Combines a label TextView and an AppCompatSpinner, inflating either a dialog-mode layout or a
 * default layout depending on an XML attribute. Data arrives either as a list, which createAdapter
 * wraps in an ArrayAdapter, or as a ready adapter through setAdapter. With showHint, HintAdapter
 * puts labelText in grey ahead of the items. The internal selection listener then shifts each
 * position back by one before it calls the caller's listener.
 */
package ru.qualalio.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;

import ru.qualalio.android.R;

public class CustomSpinner extends FrameLayout {

	private TextView        label;
	private AppCompatSpinner spinner;
	private String          labelText;
	// Определяет, нужно ли добавлять item с hint в Spinner
	private boolean         showHint;
	/**
	 * This is the caller's listener; the spinner itself keeps the internal listener built in init.
	 */
	private AdapterView.OnItemSelectedListener mOnItemSelectedListener;
	private SpinnerAdapter mAdapter;

	/**
	 * This constructor runs init with no attributes, so the default style values apply.
	 */
	public CustomSpinner(Context context) {
		super(context);
		init(null, 0);
	}

	public CustomSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs, defStyleAttr);
	}

	public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr);
		init(attrs, defStyleAttr);
	}

	/**
	 * Reads label text, label visibility (default true) and dialog mode (default false) by index
	 * before inflating, because the mode picks the layout. The TypedArray is recycled as soon as
	 * these are read.
	 */
	private void init(AttributeSet attrs, int defStyle) {
		// Load attributes
		final TypedArray a = getContext().getTheme().obtainStyledAttributes(
				attrs, R.styleable.CustomSpinner, defStyle, 0);
		String labelText = a.getString(1);
		boolean labelVisibility = a.getBoolean(2, true);
		boolean dialogMode = a.getBoolean(0, false);
		a.recycle();

		// Set up a layout.
		if (dialogMode)
			LayoutInflater.from(getContext()).inflate(R.layout.view_spinner_dialog_mode, this);
		else
			LayoutInflater.from(getContext()).inflate(R.layout.view_spinner, this);

		label = (TextView) findViewById(R.id.spinner_label);
		spinner = (AppCompatSpinner) findViewById(R.id.spinner);
		setLabelText(labelText);
		setLabelVisibility(labelVisibility);

		AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Sets the spinner's selected state on any pick; onNothingSelected clears it
				// again.
				spinner.setSelected(true);
				if (mOnItemSelectedListener != null) {
					// With the hint row at index 0, raw position 1 is the first real item and is
					// reported as 0. Picking the hint itself reports -1.
					if (showHint && CustomSpinner.this.labelText != null)
						position--;

					mOnItemSelectedListener.onItemSelected(parent, view, position, id);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				spinner.setSelected(false);
				if (mOnItemSelectedListener != null)
					mOnItemSelectedListener.onNothingSelected(parent);
			}
		};

		// The listener is installed once. setOnItemSelectedListener only swaps the field, so the
		// position shift above always runs.
		spinner.setOnItemSelectedListener(onItemSelectedListener);
	}

	public void createAdapter(Object[] objects) {
		createAdapter(Arrays.asList(objects), false);
	}

	public void createAdapter(List<?> list) {
		createAdapter(list, false);
	}

	public void createAdapter(Object[] objects, boolean showHint) {
		createAdapter(Arrays.asList(objects), showHint);
	}

	public void createAdapter(List<?> list, boolean showHint) {
		ArrayAdapter adapter = new ArrayAdapter(getContext(),
				R.layout.spinner_item, list);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

		setAdapter(adapter, showHint);
	}

	public void setAdapter(SpinnerAdapter adapter) {
		setAdapter(adapter, false);
	}

	/**
	 * showHint is stored first so the listener in init knows whether to shift positions. Passing
	 * false installs the adapter unwrapped.
	 */
	public void setAdapter(SpinnerAdapter adapter, boolean showHint) {
		this.showHint = showHint;
		if (showHint)
			adapter = new HintAdapter(adapter, getContext());
		mAdapter = adapter;
		spinner.setAdapter(adapter);
	}

	public SpinnerAdapter getAdapter() {
		return mAdapter;
	}

   /**
    * Reads from the spinner's current adapter. With the hint on and a label set, position 0 yields
    * labelText rather than a data item.
    */
   public Object getSelectedItem() {
      return spinner.getSelectedItem();
   }

	/**
	 * This is the raw spinner position; with the hint row present it is one more than the position
	 * sent to the listener.
	 */
	public int getSelectedItemPosition() {
		return spinner.getSelectedItemPosition();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		spinner.setEnabled(enabled);
	}

	/**
	 * Takes a color resource id, not a color value, and tints the spinner background with its
	 * ColorStateList. The support tint method is restricted API, hence the suppression.
	 */
	@SuppressLint("RestrictedApi")
	public void setBaseColor(int baseColorRes) {
		spinner.setSupportBackgroundTintList(ContextCompat.getColorStateList(getContext(), baseColorRes));
	}

	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
		mOnItemSelectedListener = listener;
	}

	@Override
	public void setOnTouchListener(OnTouchListener listener) {
		spinner.setOnTouchListener(listener);
	}

	public void setLabelText(int labelTextResId) {
		setLabelText(getContext().getString(labelTextResId));
	}

	/**
	 * HintAdapter checks labelText on every call, so this also changes the hint text and whether
	 * the extra row exists; null removes the row.
	 */
	public void setLabelText(String labelText) {
		this.labelText = labelText;
		label.setText(labelText);
	}

	public void setLabelVisibility(boolean visible) {
		if (visible) label.setVisibility(VISIBLE);
		else label.setVisibility(GONE);
	}

	public void setSelection(int position) {
		spinner.setSelection(position);
	}

  /**
   * Wraps an adapter and puts labelText before its items while labelText is non-null. Each method
   * subtracts one before delegating, and a shifted position of -1 (HINT_TYPE) means the hint row.
   * For example, with three items and a label, getCount is 4, getItem(0) is labelText and
   * getItem(2) is wrapped item 1.
   */
  public class HintAdapter extends BaseAdapter {

    private SpinnerAdapter mSpinnerAdapter;
    private Context        mContext;
    private static final int HINT_TYPE = -1;

    public HintAdapter(SpinnerAdapter spinnerAdapter, Context context) {
      mSpinnerAdapter = spinnerAdapter;
      mContext = context;
    }

    /**
     * A recycled view is kept only if its tag is an Integer other than HINT_TYPE. This way a grey
     * hint view is never handed to the wrapped adapter for reuse.
     */
    private View buildView(int position, View convertView, ViewGroup parent, boolean isDropDown) {
      if (getItemViewType(position) == HINT_TYPE)
        return getHintView(convertView, parent, isDropDown);

      if (convertView != null && (convertView.getTag() == null || !(convertView.getTag() instanceof Integer) || ((Integer) convertView.getTag()) == HINT_TYPE))
        convertView = null;

      if (labelText != null)
        position--;

      return isDropDown ?
          mSpinnerAdapter.getDropDownView(position, convertView, parent) :
          mSpinnerAdapter.getView(position, convertView, parent);
    }

    /**
     * Inflates a new TextView on each call, ignoring convertView, and tags it HINT_TYPE so
     * buildView can recognise it later. The closed view also loses its left padding.
     */
    private View getHintView(View convertView, ViewGroup parent, boolean isDropDown) {
      LayoutInflater inflater = LayoutInflater.from(mContext);

      TextView textView = (TextView) inflater.inflate(isDropDown ? R.layout.spinner_dropdown_item : R.layout.spinner_item, parent, false);

      textView.setTag(HINT_TYPE);
      textView.setText(labelText);
      textView.setTextColor(Color.GRAY);
      if (!isDropDown) textView.setPadding(0, textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());

      return textView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
      return buildView(position, convertView, parent, true);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // Clears the outer label while the hint row is the shown item, since the hint text is
      // already visible, and restores labelText for any real item.
      TextView labelTextView = getLabel(CustomSpinner.this);
      labelTextView.setText((labelText != null ? position-1 : position) == HINT_TYPE ? "" : labelText);

      return buildView(position, convertView, parent, false);
    }

    @Override
    public int getItemViewType(int pos) {

      if (labelText != null)
        pos--;

      return pos != HINT_TYPE ? mSpinnerAdapter.getItemViewType(pos) : HINT_TYPE;
    }

    @Override
    public int getViewTypeCount() {
      return 1;
    }

    /**
     * Adds one row only while labelText is non-null; an empty wrapped adapter with a label gives a
     * count of 1.
     */
    @Override
    public int getCount() {
      final int rawCount = mSpinnerAdapter.getCount();
      return labelText != null ? rawCount + 1 : rawCount;
    }

    @Override
    public Object getItem(int pos) {

      if (labelText != null)
        pos--;

      return pos == HINT_TYPE ? labelText : mSpinnerAdapter.getItem(pos);
    }

    @Override
    public long getItemId(int pos) {

      if (labelText != null)
        pos--;

      return pos == HINT_TYPE ? 0 : mSpinnerAdapter.getItemId(pos);
    }

    private SpinnerAdapter getWrappedAdapter() {
      return mSpinnerAdapter;
    }
  }

	/**
	 * These static accessors read private fields of the given spinner directly, so a null spinner
	 * throws NullPointerException.
	 */
	public static String getLabelText(CustomSpinner spinner) {
		return spinner.labelText;
	}

	public static TextView getLabel(CustomSpinner spinner) {
		return spinner.label;
	}

	public static AdapterView.OnItemSelectedListener getOnItemSelectedListener(CustomSpinner spinner) {
		return spinner.mOnItemSelectedListener;
	}

   public static boolean isShowHint(CustomSpinner spinner) {
      return spinner.showHint;
   }

	public static AppCompatSpinner getSpinner(CustomSpinner spinner) {
		return spinner.spinner;
	}
}
