/*
 * Shows a single FragmentEditCargos and hands the edited PriceCalculatorData back to its caller.
 * It is launched with the same extras, flag and request code as EditCargoActivity, so the caller
 * reads the results of both screens the same way. setResultAndFinish sets RESULT_OK with the data,
 * or RESULT_CANCELED for null, then finishes.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.fragment.calculator.FragmentEditCargos;

public class EditCargosActivity extends BaseActivity
{
    private final static String TAG = "EditCargosActivity";

    public static void startActivityForResult(Activity fromActivity, int position, PriceCalculatorData priceCalculatorData)
    {
        Intent intent = new Intent(fromActivity, EditCargosActivity.class);
        intent.putExtra(EditCargoActivity.POSITION, position);
        intent.putExtra(EditCargoActivity.PRICE_CALCULATION_MODEL, priceCalculatorData);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        fromActivity.startActivityForResult(intent, EditCargoActivity.REQUEST_CODE);
    }

    private final EditCargosActivity activity = this;

    public EditCargosActivity()
    {
        // The same TAG is passed to BaseActivity here and in kill, which finishes the instance
        // registered under it.
        super(TAG);
    }

    @Override
    public List<BaseFragment> onCreateFragments(Bundle savedInstanceState)
    {
        ArrayList<Fragment> list = new ArrayList<>();

        Fragment fragment = new FragmentEditCargos();
        // When recreating, the saved state bundle becomes the fragment's arguments; otherwise it
        // gets an empty bundle. The launching intent's extras are not copied in here.
        fragment.setArguments((savedInstanceState == null)? new Bundle() : savedInstanceState);
        list.add(fragment);

        // Raw cast, because the list is built as List of Fragment while the signature promises
        // BaseFragment.
        return (List)list;
    }

    public static EditCargosActivity get(Context context)
    {
        return (EditCargosActivity) BaseActivity.get(context);
    }

    public static void kill(Context context)
    {
        BaseActivity.kill(context, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public void setResultAndFinish(PriceCalculatorData priceCalculatorData)
    {
        Intent intent = new Intent();
        if (priceCalculatorData != null)
        {
            intent.putExtra(EditCargoActivity.PRICE_CALCULATION_MODEL, priceCalculatorData);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        else
        {
            activity.setResult(Activity.RESULT_CANCELED, intent);
        }
        activity.finish();
    }

}
