/*
 * Renders a two-row route picker for the price calculator: a header row for the departure point
 * and a content row for the destination. Each row is either an empty placeholder or a filled card,
 * depending on the shared PriceCalculatorData. Filled cards show either a town and selected
 * address or an office and its address, plus an optional surcharge. Taps on either kind of row go
 * to the Listener with an isFrom flag: true for departure, false for destination.
 */
package ru.qualalio.android.fragment.calculator.destination;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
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

public class DirectionsAdapter extends BaseRecyclerViewAdapter {

	/**
	 * The header row uses the FROM types and the content row uses the TO types; all four values
	 * differ, so each factory switch can tell blank from filled.
	 */
	private static final int TYPE_BLANK_DIRECTION_FROM = 0;
	private static final int TYPE_DIRECTION_FROM = 1;
	private static final int TYPE_BLANK_DIRECTION_TO = 2;
	private static final int TYPE_DIRECTION_TO = 3;

	private final LayoutInflater inflater;

	/**
	 * The same object the caller passed in, read again on every bind, so a rebind reflects
	 * whatever the caller has changed in it since.
	 */
	private PriceCalculatorData priceCalculatorData;

	/**
	 * May be null; taps are then ignored.
	 */
	private Listener listener;

	public DirectionsAdapter(LayoutInflater inflater, PriceCalculatorData priceCalculatorData) {
		this.inflater = inflater;
		this.priceCalculatorData = priceCalculatorData;
	}

	@Override
	public int getContentItemViewType(int position) {
		// A set department still gets the blank placeholder when it is the default one, so only a
		// department the user has picked is shown as a filled card.
		if (priceCalculatorData.getReceiverDepartment() != null && !priceCalculatorData.isDefaultDepartmentTo()) {
			return TYPE_DIRECTION_TO;
		} else {
			return TYPE_BLANK_DIRECTION_TO;
		}
	}

	@Override
	public int getHeaderItemViewType(int position) {
		if (priceCalculatorData.getSenderDepartment() != null && !priceCalculatorData.isDefaultDepartmentFrom()) {
			return TYPE_DIRECTION_FROM;
		} else {
			return TYPE_BLANK_DIRECTION_FROM;
		}
	}

	@Override
	public int getContentItemCount() {
		// Exactly one destination row.
		return 1;
	}

	@Override
	public int getFooterItemCount() {
		return 0;
	}

	@Override
	public int getHeaderItemCount() {
		// Exactly one departure row.
		return 1;
	}

	@Override
	public void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The holder's class, fixed when it was created, decides which bind runs; both binds take
		// no arguments and read priceCalculatorData directly.
		if (holder instanceof DirectionEmptyVH) {
			((DirectionEmptyVH) holder).bind();
		} else if (holder instanceof DirectionCompleteVH) {
			((DirectionCompleteVH) holder).bind();
		}
	}

	@Override
	public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof DirectionEmptyVH) {
			((DirectionEmptyVH) holder).bind();
		} else if (holder instanceof DirectionCompleteVH) {
			((DirectionCompleteVH) holder).bind();
		}
	}

	@Override
	public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {

	}

	@Override
	public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case TYPE_BLANK_DIRECTION_TO: {
				ItemDirectionEmptyBinding directionEmptyBinding = DataBindingUtil.inflate(
						inflater,
						R.layout.item_direction_empty,
						parent,
						false,
						null
				);
				// false marks this holder as the destination side.
				return new DirectionEmptyVH(directionEmptyBinding, false);
			}
			case TYPE_DIRECTION_TO: {
				ViewDirectionCompleteBinding viewDirectionCompleteBinding = DataBindingUtil.inflate(
						inflater,
						R.layout.view_direction_complete,
						parent,
						false,
						null
				);
				return new DirectionCompleteVH(viewDirectionCompleteBinding, false);
			}
		}
		// Reached only for a view type outside the two TO values.
		return null;
	}

	@Override
	public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
		return null;
	}

	@Override
	public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case TYPE_BLANK_DIRECTION_FROM: {
				ItemDirectionEmptyBinding directionEmptyBinding = DataBindingUtil.inflate(
						inflater,
						R.layout.item_direction_empty,
						parent,
						false,
						null
				);
				// true marks this holder as the departure side.
				return new DirectionEmptyVH(directionEmptyBinding, true);
			}
			case TYPE_DIRECTION_FROM: {
				ViewDirectionCompleteBinding viewDirectionCompleteBinding = DataBindingUtil.inflate(
						inflater,
						R.layout.view_direction_complete,
						parent,
						false,
						null
				);
				return new DirectionCompleteVH(viewDirectionCompleteBinding, true);
			}
		}
		return null;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Filled card for one side of the route, chosen once by isFrom at creation and reused across
	 * binds.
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
			// Each sender/receiver pair is picked by the same flag, so department, warehouse and
			// address mode always describe the same side.
			Department department = isFrom ? priceCalculatorData.getSenderDepartment() : priceCalculatorData.getReceiverDepartment();
			WarehouseModel warehouseModel = isFrom ? priceCalculatorData.getSenderWarehouse() : priceCalculatorData.getReceiverWarehouse();

			boolean isAddress = isFrom ? priceCalculatorData.getIsSenderAddress() : priceCalculatorData.getIsReceiverAddress();

			itemView.destInfo.destinationTitle.setTypeface(null, Typeface.BOLD);

			String title = "";
			String address = "";

			// Address mode shows the department's town and the selected address; if no address is
			// selected, both texts stay empty. Office mode uses the warehouse when the department
			// has no address list, otherwise the department name and its actual address, which may
			// be empty.
			if (isAddress) {
				Addresses selectedAddress = Utils.getSelectedAddressFromDepartment(department);
				if (selectedAddress != null) {
					title = department.getTown().getTownName();
					address = selectedAddress.getAddress().getRawAddress();
				}
			} else {
				if (department.getAddressesList() == null) { // no address list: show the warehouse data
					title = warehouseModel.getDivisionName();
					address = warehouseModel.getAddress();
				} else {
					Addresses actualAddress = Utils.getActualAddressFromDepartment(department);
					title = department.getDepartmentName();
					if (actualAddress != null) {
						address = actualAddress.getAddress().getRawAddress();
					}
				}
			}

			// Express transport hides the surcharge in both address modes.
			boolean isExpress = priceCalculatorData.isTransportationTypeExpress();
			if (isFrom) {
				if (isAddress) {
					itemView.title.setText(isExpress ? R.string.take_from_address : R.string.take_cargo_from_address);
					// The base intake price in rubles is added to every Moscow-additional intake
					// service, e.g. base 300 plus one extra of 150 gives 450, formatted with "+"
					// and the base amount's currency symbol.
					Money money = MoneyHelper.getAmount(priceCalculatorData.getIntakeServiceAmount().getAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
					double price = money.getPrice();
					// add price from additional services, if exist
					for (ServiceAmount serviceAmount : priceCalculatorData.getIntakeServices()) {
						if (PriceCalculationUtils.isMoscowAdditional(serviceAmount)) {
							price += MoneyHelper.getAmount(serviceAmount.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getPrice();
						}
					}
					// A zero total, or any total under express, hides the price view rather than
					// showing "+0".
					if (!isExpress && price > 0) {
						itemView.price.setVisibility(View.VISIBLE);
						String currencySymbol = CurrencyHelper.getSymbol(inflater.getContext(), money.getAmountCurrency());
						String formattedPrice = PriceHelper.getPrice(price, "+", currencySymbol);
						itemView.price.setText(formattedPrice);
					} else {
						itemView.price.setVisibility(View.GONE);
					}
				} else {
					itemView.title.setText(R.string.direct_hand_over_cargo_in_office);
					Money money = priceCalculatorData.getAdditionalPriceA();
					// A missing office surcharge counts as zero, which hides the price view.
					double price = money == null ? 0 : money.getPrice();
					if (price > 0) {
						itemView.price.setVisibility(View.VISIBLE);
						String formattedPrice = PriceHelper.getPriceWithCurrencySymbol(inflater.getContext(), money);
						itemView.price.setText(formattedPrice);
					} else {
						itemView.price.setVisibility(View.GONE);
					}
				}
			} else {
				if (isAddress) {
					int titleStringResource = isExpress ? R.string.deliver_to_address : R.string.deliver_cargo_to_address;
					itemView.title.setText(titleStringResource);

					// Same sum as the departure side, using the delivery amount and delivery
					// services instead of intake.
					Money money = MoneyHelper.getAmount(priceCalculatorData.getDeliveryServiceAmount().getAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
					double price = money.getPrice();
					// add price from additional services, if exist
					for (ServiceAmount serviceAmount : priceCalculatorData.getDeliveryServices()) {
						if (PriceCalculationUtils.isMoscowAdditional(serviceAmount)) {
							price += MoneyHelper.getAmount(serviceAmount.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getPrice();
						}
					}
					// Same visibility rule as the departure side: shown only for a positive total
					// outside express.
					if (!isExpress && price > 0) {
						itemView.price.setVisibility(View.VISIBLE);
						String currencySymbol = CurrencyHelper.getSymbol(inflater.getContext(), money.getAmountCurrency());
						String formattedPrice = PriceHelper.getPrice(price, "+", currencySymbol);
						itemView.price.setText(formattedPrice);
					} else {
						itemView.price.setVisibility(View.GONE);
					}
				} else {
					itemView.title.setText(R.string.direct_receive_cargo_in_office);
					Money money = priceCalculatorData.getAdditionalPriceB();
					// A missing office surcharge counts as zero, which hides the price view.
					double price = money == null ? 0 : money.getPrice();
					if (price > 0) {
						itemView.price.setVisibility(View.VISIBLE);
						String formattedPrice = PriceHelper.getPriceWithCurrencySymbol(inflater.getContext(), money);
						itemView.price.setText(formattedPrice);
					} else {
						itemView.price.setVisibility(View.GONE);
					}
				}
				// Only the destination card hides its divider.
				itemView.divider.setVisibility(View.GONE);
			}

			itemView.destInfo.destinationTitle.setText(title);
			itemView.destInfo.destinationAddress.setText(address);
			// Letter marker for the side: "A" for departure, "Б" for destination.
			itemView.direction.setText(isFrom ? "A" : "Б");

			// The listener field is read when the tap happens, not when binding, so a listener set
			// after binding still receives the tap.
			itemView.directionContainer.setOnClickListener(v -> {
				if (listener != null) {
					listener.onClickDestination(isFrom);
				}
			});
		}
	}

	/**
	 * Placeholder row shown when a side has no department or only the default one; tapping it asks
	 * the listener to choose one.
	 */
	public class DirectionEmptyVH extends RecyclerView.ViewHolder {

		private ItemDirectionEmptyBinding itemView;
		private boolean isFrom;

		public DirectionEmptyVH(ItemDirectionEmptyBinding itemView, boolean isFrom) {
			super(itemView.getRoot());
			this.itemView = itemView;
			this.isFrom = isFrom;
		}

		public void bind() {
			if (isFrom) {
				// Only the departure placeholder shows a divider.
				itemView.direction.showDivider();
			}
			itemView.direction.setFrom(isFrom);
			// A method reference keeps the tap handling in notifyEmptyClick, which reads the
			// current listener at click time.
			itemView.getRoot().setOnClickListener(this::notifyEmptyClick);
		}

		void notifyEmptyClick(View view) {
			if (listener != null) {
				listener.onClickEmptyDestination(isFrom);
			}
		}
	}

	/**
	 * Callbacks for taps on the rows; isFrom is true for the departure row and false for the
	 * destination row. Empty and filled rows report through separate methods.
	 */
	public interface Listener {

		void onClickEmptyDestination(boolean isFrom);

		void onClickDestination(boolean isFrom);
	}
}
