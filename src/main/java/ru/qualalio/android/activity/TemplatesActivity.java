/*
 * Hosts the templates fragment and returns the chosen route and price data to the screen that
 * opened it. startActivityForResult launches it under REQUEST_CODE. setResultAndFinish packs the
 * selection into result extras and closes it. The TAG given to the base class is the same one kill
 * uses to close the screen.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import by.soldeto.lib.helper.array.SweetList;

import java.util.List;

import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.db.models.TownModel;
import ru.qualalio.android.fragment.main.FragmentTemplates;

public class TemplatesActivity extends BaseActivity
{
    /**
     * Callers compare this value against the request code in their own onActivityResult.
     */
    public static final int REQUEST_CODE = 3129;

    public static void startActivityForResult(Activity activity)
    {
        Intent intent = new Intent(activity, TemplatesActivity.class);
        // If this activity is already in the task, it is brought to the front instead of a new
        // copy being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    private TemplatesActivity activity = this;
    private static final String TAG = TemplatesActivity.class.getSimpleName();

    /**
     * Runs once when the class loads, before any instance is created.
     */
    static
    {
        // Allow vector drawables to be loaded from resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public TemplatesActivity()
    {
        super(TAG);
    }

    @Override
    public List<BaseFragment> onCreateFragments(Bundle savedInstanceState)
    {
        // The screen consists of a single templates fragment, built from the saved state.
        SweetList<BaseFragment> sweetList = new SweetList<>();
        sweetList.appendTrimmed(
                FragmentTemplates.newInstance(savedInstanceState)
        );
        return sweetList;
    }

    /**
     * Each extra key must match the one the receiving screen reads. The Double values are boxed,
     * so they go through putExtra's Serializable overload, and a null price is stored as null
     * rather than causing a failure.
     */
    public void setResultAndFinish(String fromId, String toId, TownModel fromMOdel, TownModel toModel, Double autoPriceDef
                                       , Double autoBigPriceDef, Double aviaPriceDef, PriceCalculatorData priceCalculatorData, boolean isTengeOnly, Double kursTenge)
    {
        Intent intent = new Intent();
        intent.putExtra("FROM_BRANCH_MODEL_ID", fromId);
        intent.putExtra("TO_BRANCH_MODEL_ID", toId);
        intent.putExtra("FROM_CITY_MODEL", fromMOdel);
        intent.putExtra("TO_CITY_MODEL", toModel);

        intent.putExtra("AUTO_PRICE_DEF", autoPriceDef);
        intent.putExtra("AUTO_NEGABARIT_PRICE_DEF", autoBigPriceDef);
        intent.putExtra("AVIA_PRICE_DEF", aviaPriceDef);
        intent.putExtra("PRICE_CALCULATOR_DATA", priceCalculatorData);

        intent.putExtra("IS_TENGE_ONLY", isTengeOnly);
        intent.putExtra("KURS_TENGE", kursTenge);
        // The result is set before finish so the caller's onActivityResult receives RESULT_OK with
        // these extras.
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

    public static void kill(Context context)
    {
        BaseActivity.kill(context, TAG);
    }
}
