/*
 * Feeds a RecyclerView with two rows describing a cargo route in the price calculator: one header
 * row for the sender side (point A) and one content row for the receiver side (point Б), with no
 * footer. For each side the view type picks a blank placeholder when that side's department is
 * null or flagged as default, and a filled card otherwise. Both view holders read the shared
 * PriceCalculatorData when they bind, so the rows show whatever that object holds at the last
 * rebind. Taps go to an optional Listener, with a flag telling which side was touched.
 */
package ru.qualalio.android.fragment.calculator.destination;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.qualalio.android.R;
import ru.qualalio.android.adapter.recyclerview.BaseRecyclerViewAdapter;
import ru.qualalio.android.api.PriceCalculationUtils;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.ItemDirectionEmptyBinding;
import ru.qualalio.android.databinding.ViewDirectionCompleteBinding;
import ru.qualalio.android.db.models.WarehouseModel;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.helper.MoneyHelper;
import ru.qualalio.android.helper.PriceHelper;
import ru.qualalio.android.helper.Utils;
import ru.qualalio.android.network.model2.response.Addresses;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.ServiceAmount;

@Deprecated
public class DirectionsFullAdapter extends BaseRecyclerViewAdapter {
	/**
	 * Header rows use the FROM pair and the content row the TO pair. The side a holder shows is
	 * fixed by isFrom when it is created, not when it is bound, so each side has its own two
	 * values instead of sharing blank and filled types.
	 */
	private static final int TYPE_BLANK_DIRECTION_FROM = 0;
	private static final int TYPE_DIRECTION_FROM = 1;
	private static final int TYPE_BLANK_DIRECTION_TO = 2;
	private static final int TYPE_DIRECTION_TO = 3;

	/**
	 * Used both to inflate rows and as the source of the Context for colors and currency symbols.
	 */
	private final LayoutInflater inflater;
	/**
	 * Kept by reference and queried on every view type and bind call, so changes made to it
	 * elsewhere appear once rows are rebound.
	 */
	private PriceCalculatorData priceCalculatorData;
	private Listener listener;

	public DirectionsFullAdapter(LayoutInflater inflater, PriceCalculatorData priceCalculatorData) {
		this.inflater = inflater;
		this.priceCalculatorData = priceCalculatorData;
	}

	@Override
	public int getFooterItemCount() {
		return 0;
	}

	@Override
	public int getContentItemViewType(int position) {
		// The same rule the header applies to the sender: an absent or default department is shown
		// as an empty slot inviting a choice, not as a filled card.
		if (priceCalculatorData.getReceiverDepartment() == null || priceCalculatorData.isDefaultDepartmentTo()) {
			return TYPE_BLANK_DIRECTION_TO;
		} else {
			return TYPE_DIRECTION_TO;
		}
	}

	@Override
	public int getContentItemCount() {
		return 1;
	}

	@Override
	public int getHeaderItemViewType(int position) {
		if (priceCalculatorData.getSenderDepartment() == null || priceCalculatorData.isDefaultDepartmentFrom()) {
			return TYPE_BLANK_DIRECTION_FROM;
		} else {
			return TYPE_DIRECTION_FROM;
		}
	}

	@Override
	public int getHeaderItemCount() {
		return 1;
	}

	@Override
	public void onBindContentItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// The holder's own isFrom, set at creation, decides which side it renders, so header and
		// content binding use the same dispatch.
		if (viewHolder instanceof DirectionEmptyVH) {
			((DirectionEmptyVH) viewHolder).bind();
		} else if (viewHolder instanceof DirectionCompleteVH) {
			((DirectionCompleteVH) viewHolder).bind();
		}
	}

	@Override
	public void onBindFooterItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

	}

	@Override
	public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if (viewHolder instanceof DirectionEmptyVH) {
			((DirectionEmptyVH) viewHolder).bind();
		} else if (viewHolder instanceof DirectionCompleteVH) {
			((DirectionCompleteVH) viewHolder).bind();
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
		// False marks every holder created here as the receiver side; the header factory below
		// passes true.
		boolean isFrom = false;
		switch (viewType) {
			case TYPE_BLANK_DIRECTION_TO: {
				ItemDirectionEmptyBinding itemView = (ItemDirectionEmptyBinding) androidx.databinding.DataBindingUtil.inflate(inflater,
						R.layout.item_direction_empty,
						parent,
						false,
						null);
				return new DirectionEmptyVH(itemView, isFrom);
			}
			case TYPE_DIRECTION_TO: {
				ViewDirectionCompleteBinding itemView = (ViewDirectionCompleteBinding) androidx.databinding.DataBindingUtil.inflate(inflater,
						R.layout.view_direction_complete,
						parent,
						false,
						null);
				return new DirectionCompleteVH(itemView, isFrom);
			}
		}
		return null;
	}

	@Override
	public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
		return null;
	}

	@Override
	public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
		boolean isFrom = true;
		switch (viewType) {
			case TYPE_BLANK_DIRECTION_FROM: {
				ItemDirectionEmptyBinding itemView = (ItemDirectionEmptyBinding) androidx.databinding.DataBindingUtil.inflate(inflater,
						R.layout.item_direction_empty,
						parent,
						false,
						null);
				return new DirectionEmptyVH(itemView, isFrom);
			}
			case TYPE_DIRECTION_FROM: {
				ViewDirectionCompleteBinding itemView = (ViewDirectionCompleteBinding) androidx.databinding.DataBindingUtil.inflate(inflater,
						R.layout.view_direction_complete,
						parent,
						false,
						null);
				return new DirectionCompleteVH(itemView, isFrom);
			}
		}
		return null;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public interface Listener {
		void onClickDestination(boolean isFrom);
		void onClickEmptyDestination(boolean isFrom);
		void onClickEditDateTime(boolean isFrom);
	}


	/**
	 * Placeholder row for a side with no chosen department; tapping anywhere on it reports
	 * onClickEmptyDestination with that side.
	 */
	public class DirectionEmptyVH extends RecyclerView.ViewHolder {
		private ItemDirectionEmptyBinding itemView;
		private boolean isFrom;

		public DirectionEmptyVH(
				ItemDirectionEmptyBinding itemView, boolean isFrom
		) {
			super(itemView.getRoot());
			this.itemView = itemView;
			this.isFrom = isFrom;
		}

		public void bind() {
			// Only the sender placeholder asks its direction view to show a divider.
			if (isFrom) {
				this.itemView.direction.showDivider();
			}
			this.itemView.direction.setFrom(isFrom);
			// The listener field is read inside the lambda when the click happens, so a listener
			// set after binding still receives taps.
			this.itemView.getRoot().setOnClickListener(view -> {
				if (listener != null) {
					listener.onClickEmptyDestination(isFrom);
				}
			});
		}
	}

	/**
	 * Filled card for a side with a chosen department: a bold title and address line, a label for
	 * how the cargo is handed over or received, an optional surcharge, the side letter and a
	 * disabled edit button.
	 */
	public class DirectionCompleteVH extends RecyclerView.ViewHolder {
		private ViewDirectionCompleteBinding itemView;
		private boolean isFrom;

		public DirectionCompleteVH(ViewDirectionCompleteBinding itemView, boolean isFrom) {
			super(itemView.getRoot());
			this.itemView = itemView;
			this.isFrom = isFrom;
		}

		@SuppressLint("DefaultLocale")
		public void bind() {
			// These three lookups take sender or receiver values according to isFrom. isAddress
			// selects the address branch, meaning pickup from or delivery to an address as the
			// title strings below show, over the office branch.
			Department department = isFrom ?
					priceCalculatorData.getSenderDepartment() :
					priceCalculatorData.getReceiverDepartment();

			WarehouseModel warehouse = isFrom ?
					priceCalculatorData.getSenderWarehouse() :
					priceCalculatorData.getReceiverWarehouse();

			boolean isAddress = isFrom ?
					priceCalculatorData.getIsSenderAddress() :
					priceCalculatorData.getIsReceiverAddress();

			itemView.destInfo.destinationTitle.setTypeface(null, Typeface.BOLD);

			// Both texts start empty, so when no address is found the card shows blank lines, not
			// text left over from a recycled view.
			String titleValue = "";
			String addressValue = "";

			if (isAddress) {
				Addresses addresses = Utils.getSelectedAddressFromDepartment(department);
				if (addresses != null) {
					titleValue = addresses.getAddress().getTown().getTownName();
					addressValue = addresses.getAddress().getRawAddress();
				}
			} else {
				// Заполняем из warehouse
				if (department.getAddressesList() == null) {
					// A department with no addresses list falls back to the warehouse's division
					// name and address. Otherwise the department name is used with its actual
					// address, and the address stays blank when none is found.
					titleValue = warehouse.getDivisionName();
					addressValue = warehouse.getAddress();
				} else {
					// Заполняем из адреса
					Addresses departmentAddress = Utils.getActualAddressFromDepartment(department);

					titleValue = department.getDepartmentName();
					if (departmentAddress != null) {
						addressValue = departmentAddress.getAddress().getRawAddress();
					}
				}
			}

			if (isFrom) {
				if (isAddress) {
					itemView.title.setText(R.string.take_cargo_from_address);
					// The surcharge is the RUB intake amount plus the RUB price of each intake
					// service that isMoscowAdditional accepts. For example, 300 for intake plus
					// one such service at 150 gives 450, shown with a leading plus. Extras are
					// added only when the base RUB amount exists, so price stays 0 and the label
					// hides when it is missing.
					Money rubAmount = MoneyHelper.getAmount(priceCalculatorData
							.getIntakeServiceAmount()
							.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
					double price = rubAmount != null ? rubAmount.getPrice() : 0;
					if (rubAmount != null) {
						//считаем стоимость доп услуг в Москве
						for (ServiceAmount servAmount : priceCalculatorData.getIntakeServices()) {
							if (PriceCalculationUtils.isMoscowAdditional(servAmount)) {
								price += MoneyHelper.getAmount(servAmount.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getPrice();
							}
						}
					}
					if (price > 0) {
						itemView.price.setVisibility(View.VISIBLE);
						// rubAmount is non-null here, because price can only become non-zero after
						// the null check above.
						String currencySymbol = CurrencyHelper.getSymbol(inflater.getContext(), rubAmount.getAmountCurrency());
						itemView.price.setText(PriceHelper.getPrice(price, "+", currencySymbol));
					} else {
						itemView.price.setVisibility(View.GONE);
					}
				} else {
					itemView.title.setText(R.string.direct_hand_over_cargo_in_office);
					// The office surcharge comes ready-made as point A's additional price and is
					// formatted with its own currency; a missing, zero or negative value hides the
					// label.
					Money rubAmount = priceCalculatorData.getAdditionalPriceA();
					double price = rubAmount != null ? rubAmount.getPrice() : 0;
					if (price > 0) {
						itemView.price.setVisibility(View.VISIBLE);
						String s = PriceHelper.getPriceWithCurrencySymbol(
								inflater.getContext(),
								rubAmount
						);
						itemView.price.setText(s);
					} else {
						itemView.price.setVisibility(View.GONE);
					}
				}
			} else {
				if (isAddress) {
					itemView.title.setText(R.string.deliver_cargo_to_address);
					// Same sum as the sender branch, built from the delivery service amount and
					// the delivery services.
					Money rubAmount = MoneyHelper.getAmount(priceCalculatorData.getDeliveryServiceAmount()
							.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
					double price = rubAmount != null ? rubAmount.getPrice() : 0;
					if (rubAmount != null) {
						//считаем стоимость доп услуг в Москве
						for (ServiceAmount servAmount : priceCalculatorData.getDeliveryServices()) {
							if (PriceCalculationUtils.isMoscowAdditional(servAmount)) {
								price += MoneyHelper.getAmount(servAmount.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getPrice();
							}
						}
					}
					if (price > 0) {
						itemView.price.setVisibility(View.VISIBLE);
						String currencySymbol = CurrencyHelper.getSymbol(inflater.getContext(), rubAmount.getAmountCurrency());
						itemView.price.setText(PriceHelper.getPrice(price, "+", currencySymbol));
					} else {
						itemView.price.setVisibility(View.GONE);
					}
				} else {
					itemView.title.setText(R.string.direct_receive_cargo_in_office);
					Money rubAmount = priceCalculatorData.getAdditionalPriceB();
					double price = rubAmount != null ? rubAmount.getPrice() : 0;
					if (price > 0) {
						itemView.price.setVisibility(View.VISIBLE);
						String s = PriceHelper.getPriceWithCurrencySymbol(
								inflater.getContext(),
								rubAmount
						);
						itemView.price.setText(s);
					} else {
						itemView.price.setVisibility(View.GONE);
					}
				}
				// Every receiver card hides its divider; sender cards keep it as inflated.
				itemView.divider.setVisibility(View.GONE);
			}

			itemView.destInfo.destinationTitle.setText(titleValue);
			itemView.destInfo.destinationAddress.setText(addressValue);
			itemView.direction.setText(isFrom ? "A" : "Б");

			// The edit button is disabled on every filled card and tinted by multiplying the
			// disabled color over the icon; taps go through the container click instead.
			itemView.editDestination.setEnabled(false);
			itemView.editDestination.setColorFilter(ContextCompat.getColor(inflater.getContext(), R.color.action_button_disabled), PorterDuff.Mode.MULTIPLY);

			// onDirectionClick reports onClickDestination with this holder's side when a listener
			// is set.
			itemView.directionContainer.setOnClickListener(this::onDirectionClick);
		}

		void onDirectionClick(View view) {
			if (listener != null) {
				listener.onClickDestination(isFrom);
			}
		}
	}
}
