/*
 * Shows the details of a delivery calculation. createIntent packs the request, price data,
 * transportation terms, delivery response, extra services and a DetailCase into an Intent, and
 * onCreate unpacks them after binding the views with ButterKnife. initView fills the from and to
 * department labels and a cargo summary, then hands everything to a DeliveryDetailAdapter on the
 * ViewPager. Tabs are shown only when there are transportation terms. Disposables placed in the
 * public list are disposed in onDestroy.
 */
package ru.qualalio.android.activity.delivery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lombok.Data;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.delivery.fragment.DeliveryDetailAdapter;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.helper.NumberFormatter;
import ru.qualalio.android.helper.TransportTermList;
import ru.qualalio.android.network.model2.response.DeliveryResponse;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.network.model2.response.TransportationTerm;

public class DetailDeliveryActivity extends AppCompatActivity {
  /**
   * Any subscription started for this screen should be added here so that onDestroy disposes it.
   */
  public List<Disposable> disposables = new ArrayList<>();
  @BindView(R.id.from_direction) public TextView fromText;
  @BindView(R.id.to_direction) public TextView toText;
  @BindView(R.id.summary) public TextView summary;
  @BindView(R.id.pager) public ViewPager viewPager;
  @BindView(R.id.tablayout) public TabLayout tabLayout;

  public static Intent createIntent(Context context,
      OCR orderCalculateRequest,
      PriceCalculatorData priceCalculatorData,
      List<TransportationTerm> transportationTerms,
      List<ServiceAmount> additionalServices,
      DeliveryResponse deliveryResponse,
      DetailCase detailCase) {
    Intent intent = new Intent(context, DetailDeliveryActivity.class);
    // Keyed by the runtime class name, while onCreate reads the OCR.class name, so the two keys
    // match only when the object is exactly an OCR.
    intent.putExtra(orderCalculateRequest.getClass().getName(), orderCalculateRequest);
    intent.putExtra(PriceCalculatorData.class.getName(), priceCalculatorData);
    // The terms list is wrapped in a TransportTermList so it travels as one Parcelable, and
    // onCreate unwraps it with getTransportationTerms.
    intent.putExtra(TransportTermList.class.getName(), new TransportTermList(transportationTerms));
    intent.putExtra(DeliveryResponse.class.getName(), deliveryResponse);
    // The cast throws ClassCastException for a List implementation that is not Serializable. An
    // ArrayList passes.
    intent.putExtra(ServiceAmount.class.getName(), (Serializable) additionalServices);
    intent.putExtra(DetailCase.class.getName(), detailCase);
    return intent;
  }

  private void initView(PriceCalculatorData priceCalculatorData, List<TransportationTerm> transportationTerms,
                        DeliveryResponse deliveryResponse, OCR orderCalculateRequest,
                        List<ServiceAmount> additionalServices, TransportBranchesNames transportBranchesNames,
                        DetailCase detailCase) {
    fromText.setText(transportBranchesNames.getFrom());
    toText.setText(transportBranchesNames.getTo());

    // The plural form is chosen by the number of places, and the same count is passed again as the
    // third argument. For example, 3 places give the pattern for 3, filled with the volume and
    // weight as doubles formatted by formatTwoAfterDot, then "3".
    summary.setText(String.format(Locale.getDefault(),
        getResources().getQuantityText(R.plurals.summary_pattern_plural,
            orderCalculateRequest.getCargo().getCountPlaces()).toString(),
        NumberFormatter.formatTwoAfterDot(
            orderCalculateRequest.getCargo().getTotalVolume().doubleValue()),
        NumberFormatter.formatTwoAfterDot(
            orderCalculateRequest.getCargo().getTotalWeight().doubleValue()),
        String.valueOf(orderCalculateRequest.getCargo().getCountPlaces())));

    viewPager.setAdapter(
        new DeliveryDetailAdapter(getSupportFragmentManager(), this, priceCalculatorData,
            orderCalculateRequest,
            transportationTerms,
            deliveryResponse, additionalServices, detailCase));

    // With no transportation terms the tab strip is hidden instead of being attached to the pager.
    if (transportationTerms.isEmpty()) {
      tabLayout.setVisibility(View.GONE);
    } else {
      tabLayout.setupWithViewPager(viewPager);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_detail_delivery);
    // Must follow setContentView, because the views are looked up in the content just set and
    // initView writes to them.
    ButterKnife.bind(this);

    PriceCalculatorData priceCalculatorData =
        getIntent().getParcelableExtra(PriceCalculatorData.class.getName());
    // A missing extra makes this line throw, so the activity has to be started with an Intent from
    // createIntent.
    List<TransportationTerm> transportationTerms =
        ((TransportTermList) getIntent().getParcelableExtra(
            TransportTermList.class.getName())).getTransportationTerms();
    DeliveryResponse deliveryResponse =
        getIntent().getParcelableExtra(DeliveryResponse.class.getName());
    // Read through getExtras, which relies on the Intent carrying extras, as the ones from
    // createIntent do.
    OCR orderCalculateRequest =
        getIntent().getExtras().getParcelable(OCR.class.getName());
    DetailCase detailCase = (DetailCase) getIntent().getSerializableExtra(DetailCase.class.getName());

    // Both cases currently show the source and target department names
    initView(priceCalculatorData, transportationTerms, deliveryResponse, orderCalculateRequest,
        (List<ServiceAmount>) getIntent().getSerializableExtra(ServiceAmount.class.getName()),
        detailCase == DetailCase.REDIRECTION
            ? new TransportBranchesNames(orderCalculateRequest.getCargo()
                    .getSourceDepartment()
                    .getDepartmentName(),
                orderCalculateRequest.getCargo()
                    .getTargetDepartment()
                    .getDepartmentName())
            : new TransportBranchesNames(orderCalculateRequest.getCargo()
                    .getSourceDepartment()
                    .getDepartmentName(),
                orderCalculateRequest.getCargo()
                    .getTargetDepartment()
                    .getDepartmentName()), detailCase);
  }

  @Override public void onDestroy() {
    // Each disposable added during the activity's life is disposed before the superclass finishes
    // destruction.
    for (Disposable disposable : disposables) {
      disposable.dispose();
    }
    super.onDestroy();
  }

  @Override @OnClick public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Sent as a Serializable extra. onCreate compares it with REDIRECTION, and the value is also
   * handed to the adapter.
   */
  public enum DetailCase {
    REQUEST_DELIVERY, REDIRECTION, REDIRECTION_WITH_DELIVERY
  }

  @Data
  public class TransportBranchesNames {
    private String from;
    private String to;

    public TransportBranchesNames(String from, String to) {
      this.from = from;
      this.to = to;
    }
  }
}
