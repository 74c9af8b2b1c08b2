/*
 * Shows payment methods in a RecyclerView, one data-bound ViewHolder per row. The constructor
 * appends a default-constructed entry to the caller's list and keeps that same list, so removeCard
 * also changes the caller's list. A card tap calls the ClickListener and then blocks card and
 * delete callbacks on every row for BLOCK_ITEMS_CLICKED_TIMEOUT milliseconds. A delete tap swaps
 * the row to its delete text. removeCard drops the row, and cardRemoveError rebinds it.
 */
package ru.qualalio.android.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.databinding.ViewPaymentMethodBinding;
import ru.qualalio.android.network.model2.response.YAKASSAPaymentMethod;

public class PaymentMethodsAdapter extends RecyclerView.Adapter<PaymentMethodsAdapter.ViewHolder> {

    private final List<YAKASSAPaymentMethod> paymentMethodList;
    /**
     * Belongs to the adapter, not to each holder, so one card tap disables clicks on all rows
     * until the delayed enableClicks runs.
     */
    private boolean clickedEnable = true;
    private ClickListener clickListener;
    private static final int BLOCK_ITEMS_CLICKED_TIMEOUT = 2000;

    public PaymentMethodsAdapter(List<YAKASSAPaymentMethod> servicesList) {
        servicesList.add(new YAKASSAPaymentMethod());
        paymentMethodList = servicesList;
    }

    /**
     * Linear scan that returns the first index whose UID equals uid, or -1. uid must not be null,
     * since equals is called on it.
     */
    private int getPositionPaymentMethodByUid(String uid) {
        int pos = -1;
        for (int i = 0; i < paymentMethodList.size(); i++) {
            if (uid.equals(paymentMethodList.get(i).getUID())) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    public void cardRemoveError(String uid) {
        int pos = getPositionPaymentMethodByUid(uid);
        if (pos >= 0) {
            // Rebinding runs setData. That hides the delete text and restores the title and delete
            // button that showDeleteCardAction hid.
            notifyItemChanged(pos);
        }
    }

    public void removeCard(String uid) {
        int pos = getPositionPaymentMethodByUid(uid);
        if (pos >= 0) {
            paymentMethodList.remove(pos);
        }
        // Refreshes the whole list even when no entry matched.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ViewPaymentMethodBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.view_payment_method, parent, false, null);

        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(paymentMethodList.get(position));
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return paymentMethodList.size();
    }

    public interface ClickListener {

        void onServiceClick(YAKASSAPaymentMethod payment);

        void onDeleteClick(YAKASSAPaymentMethod payment);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ViewPaymentMethodBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds to the root that onCreateViewHolder already inflated, instead of inflating
            // again.
            binding = DataBindingUtil.bind(itemView);
        }

        public void onCardClick(YAKASSAPaymentMethod yakassaPaymentMethod) {

            if (clickListener != null && clickedEnable) {
                clickedEnable = false;
                clickListener.onServiceClick(yakassaPaymentMethod);
                // A Handler built without a looper posts to the current thread's looper, here the
                // thread that delivered the click.
                new Handler().postDelayed(this::enableClicks, BLOCK_ITEMS_CLICKED_TIMEOUT);
            }
        }

        private void enableClicks() {
            clickedEnable = true;
        }

        private void onCardDeleteClick(YAKASSAPaymentMethod yakassaPaymentMethod) {
            // The delete text appears even when no listener is set or clicks are blocked, and this
            // path does not block clicks itself.
            showDeleteCardAction();
            if (clickListener != null && clickedEnable) {
                clickListener.onDeleteClick(yakassaPaymentMethod);
            }
        }

        private void showDeleteCardAction() {

            binding.deleteCardText.setVisibility(View.VISIBLE);
            binding.cardTitleView.setVisibility(View.GONE);
            binding.delete.setVisibility(View.GONE);
        }

        public void setData(YAKASSAPaymentMethod yakassaPaymentMethod) {

            //BEGIN CARD DATA
            boolean noEnabledService = yakassaPaymentMethod.getCard() == null;
            final YAKASSAPaymentMethod fYakassaPaymentMethod = yakassaPaymentMethod;

            // With a null card, setCard gets null for the type, the first six digits and the last
            // four digits.
            binding.cardTitleView.setCard(
                    noEnabledService ? null
                            : yakassaPaymentMethod.getCard().getCardType(),
                    noEnabledService ? null
                            : yakassaPaymentMethod.getCard().getFirst6(),
                    noEnabledService ? null
                            : yakassaPaymentMethod.getCard().getLast4());

            binding.cardTitleView.setVisibility(View.VISIBLE);

            binding.cardTitleView.setOnClickListener(v -> onCardClick(fYakassaPaymentMethod));

            if (!noEnabledService) {
                binding.delete.setOnClickListener(v -> onCardDeleteClick(fYakassaPaymentMethod));
                binding.delete.setVisibility(View.VISIBLE);
                binding.decorator.setVisibility(View.VISIBLE);
            } else {
                // Holders are recycled, so each branch resets the listener and visibility.
                // Clearing the listener stops a card-less row from keeping an earlier card's
                // delete callback.
                binding.delete.setOnClickListener(null);
                binding.delete.setVisibility(View.GONE);
                binding.decorator.setVisibility(View.GONE);
            }

            // Clears any delete text left by showDeleteCardAction from an earlier bind of this
            // holder.
            binding.deleteCardText.setVisibility(View.GONE);
        }
    }

}
