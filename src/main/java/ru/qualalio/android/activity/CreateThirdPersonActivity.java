/*
 * Collects a new third-party payer of one of three kinds and returns the updated
 * PriceCalculatorData. The caller passes the data and a kind number, and onCreate reads the kind
 * before onCreateFragments picks the matching fragment. That fragment calls setResultAndFinish,
 * which records whether the payer is an individual and sends the data back, or cancels when it
 * gets none.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import by.soldeto.lib.helper.array.SweetList;

import java.util.List;

import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.fragment.FragmentNewEnterpreneurThirdPerson;
import ru.qualalio.android.fragment.FragmentNewEntityThirdPerson;
import ru.qualalio.android.fragment.FragmentNewIndividualThirdPerson;

public class CreateThirdPersonActivity extends BaseActivity {

    /**
     * ChoosePayerActivity compares incoming results against this value to recognise replies from
     * this screen.
     */
    public static int REQUEST_CODE = 1783;

    private static final String TAG = CreateThirdPersonActivity.class.getSimpleName();

    public Integer thirdPersonType;
    private static final String THIRD_PERSON_TYPE = "THIRD_PERSON_TYPE";

    public CreateThirdPersonActivity() {
        super(TAG);
    }

    public static void startActivityForResult(Activity a, PriceCalculatorData priceCalculatorData, Integer thirdPersonType) {
        Intent i = new Intent(a, CreateThirdPersonActivity.class);
        // The key is written as a literal but matches ChoosePayerActivity.PRICE_CALCULATION_MODEL,
        // which reads the data back.
        i.putExtra("PRICE_CALCULATION_MODEL", priceCalculatorData);
        i.putExtra(THIRD_PERSON_TYPE, thirdPersonType);
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        a.startActivityForResult(i, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 1, so the individual form is shown.
        thirdPersonType = (Integer) getIntent().getIntExtra(THIRD_PERSON_TYPE, 1);
    }

    @Override
    public List<BaseFragment> onCreateFragments(Bundle savedInstanceState) {
        // 1 - individual, 2 - entity, 3 - individual entrepreneur
        switch (thirdPersonType) {
            case (1):
                SweetList<BaseFragment> fragmentsIndividual = new SweetList<>();
                fragmentsIndividual.appendTrimmed(FragmentNewIndividualThirdPerson.newInstance(savedInstanceState));
                return fragmentsIndividual;
            case (2):
                SweetList<BaseFragment> fragmentsEntity = new SweetList<>();
                fragmentsEntity.appendTrimmed(FragmentNewEntityThirdPerson.newInstance(savedInstanceState));
                return fragmentsEntity;
            case (3):
                SweetList<BaseFragment> fragmentsEnterpreneur = new SweetList<>();
                fragmentsEnterpreneur.appendTrimmed(FragmentNewEnterpreneurThirdPerson.newInstance(savedInstanceState));
                return fragmentsEnterpreneur;
        }
        // Any kind other than 1, 2 or 3 yields no fragment list.
        return null;
    }

    public void setResultAndFinish(PriceCalculatorData priceCalculatorData) {
        Intent intent = new Intent();
        if (priceCalculatorData != null) {
            // Kinds 2 and 3 are organisations, so they are not individuals. Kind 1 and any other
            // value count as individual.
            if (thirdPersonType.equals(2) ||
                    thirdPersonType.equals(3)) {
                priceCalculatorData.setThirdPayerIndividual(false);
            } else {
                priceCalculatorData.setThirdPayerIndividual(true);
            }
            intent.putExtra("PRICE_CALCULATION_MODEL", priceCalculatorData);
            setResult(RESULT_OK, intent);
        }
        else
            setResult(RESULT_CANCELED, intent);
        finish();
    }
}
