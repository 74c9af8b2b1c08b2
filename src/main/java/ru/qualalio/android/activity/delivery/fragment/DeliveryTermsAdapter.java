/*
 * Renders a day-by-day delivery timeline in a RecyclerView. onBindViewHolder turns each
 * TransportationTermAdapted into a DeliveryTermItemInfo: it decides the first and last flags and
 * copies the intermediate and weekend flags only for rows without a term. The holder's bind then
 * styles the day square, icons, weekday and description. Rows with an event get coloured squares
 * and event icons, and days without one are grey. Weekend and intermediate rows get their own
 * layouts on top of that.
 */
package ru.qualalio.android.activity.delivery.fragment;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ru.qualalio.android.R;
import ru.qualalio.android.enumType.TransportationEvent;
import ru.qualalio.android.network.model2.response.TransportationTerm;
import ru.qualalio.android.network.model2.response.TransportationTermAdapted;

class DeliveryTermsAdapter extends RecyclerView.Adapter<DeliveryTermsAdapter.DeliveryTermsViewHolder> {
    /**
     * Rows in display order; a null list counts as empty, so no row is ever bound.
     */
    private List<TransportationTermAdapted> items;

    public DeliveryTermsAdapter(List<TransportationTermAdapted> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public DeliveryTermsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View itemView = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.delivery_time_item, parent, false);
        return new DeliveryTermsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DeliveryTermsViewHolder holder, final int position) {
        TransportationTermAdapted adapted = items.get(position);
        TransportationTerm term = adapted.getTransportationTerm();
        Calendar date = adapted.getDate();
        // These defaults stand for a term row: empty text and false flags, so a row with a term
        // never takes the weekend or intermediate styles, even if the adapted row carries them.
        String aliasEvent = "";
        String description = "";
        boolean isIntermediate = false;
        boolean isWeekend = false;
        boolean isWeekendWithSlash = false;
        if (term != null) {
            // A term is expected to carry an action; its name becomes the description, and a
            // non-empty description is what bind treats as an event day.
            description = term.getAction().getName();
            aliasEvent = term.getAction().getAlias();
        } else {
            isIntermediate = adapted.isIntermediate();
            isWeekend = adapted.isWeekend();
            isWeekendWithSlash = adapted.isWeekendWithSlash();
        }

        //определяем первый (с событием) и последний элементы списка
        boolean isFirstElement = position == 0 && term != null;
        // Unlike isFirstElement, which needs a term at position 0, the last row is flagged whether
        // or not it has an event; with 5 items only position 4 is last.
        boolean isLastElement = getItemCount() == position + 1;

        DeliveryTermItemInfo deliveryTermItemInfo = new DeliveryTermItemInfo(
                date,
                isFirstElement,
                isLastElement,
                description,
                aliasEvent,
                isIntermediate,
                isWeekend,
                isWeekendWithSlash,
                adapted.getStartRowWeekendDayOfMonth(),
                adapted.isImageCombined()
        );

        holder.bind(deliveryTermItemInfo);
    }

    /**
     * Holder для item календаря дат
     */
    public class DeliveryTermsViewHolder extends RecyclerView.ViewHolder {
        private TextView tvWeekDayName, tvTermDescription, tvMonthDayNumber;
        private FrameLayout layoutDayNumber;
        private ImageView ivFirstIcon, ivSecondIcon, ivCombinedIcon;
        private LinearLayout weekendsLayout;
        private TextView weekendsDayStart, weekendsDayEnd;

        public DeliveryTermsViewHolder(View itemView) {
            super(itemView);
            tvWeekDayName = itemView.findViewById(R.id.day);
            tvTermDescription = itemView.findViewById(R.id.text);
            tvMonthDayNumber = itemView.findViewById(R.id.day_in_month);
            ivFirstIcon = itemView.findViewById(R.id.first_image);
            ivSecondIcon = itemView.findViewById(R.id.second_image);
            ivCombinedIcon = itemView.findViewById(R.id.combined_image);
            layoutDayNumber = itemView.findViewById(R.id.icon);
            weekendsLayout = itemView.findViewById(R.id.weekends_layout);
            weekendsDayStart = itemView.findViewById(R.id.weekends_start_day);
            weekendsDayEnd = itemView.findViewById(R.id.weekends_end_day);
        }

        /**
         * Maps an event alias to a drawable, with intake and drop-off sharing the cart icon; any
         * other event returns 0, which showIcon treats as leaving the current image.
         */
        private int getTermIcon(String templateCode) {
            TransportationEvent termEvent = TransportationEvent.getFromAlias(templateCode);
            int icon = 0;
            switch (termEvent) {
                case INTAKE:
                case DROPOFF:
                    icon = R.drawable.ic_cart;
                    break;
                case DEPARTURE:
                    icon = R.drawable.ic_combined_from_dep;
                    break;
                case ARRIVAL:
                    icon = R.drawable.ic_combined_to_dep;
                    break;
                case DELIVERY:
                    icon = R.drawable.ic_house;
                    break;
            }
            return icon;
        }

        /**
         * Takes a background drawable id and a colour resource id, and resolves the colour against
         * the view's own context.
         */
        private void setDayIconStyle(int backgroundColor, int textColor) {
            layoutDayNumber.setBackgroundResource(backgroundColor);
            tvMonthDayNumber.setTextColor(ContextCompat.getColor(tvMonthDayNumber.getContext(), textColor));
        }

        public void bind(DeliveryTermItemInfo info) {
            DateFormatSymbols dfs = new DateFormatSymbols(new Locale("ru"));
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, and the short-weekday array from
            // DateFormatSymbols is indexed the same way with element 0 unused, so no offset is
            // needed.
            tvWeekDayName.setText(dfs.getShortWeekdays()[info.date.get(Calendar.DAY_OF_WEEK)]);
            tvWeekDayName.setVisibility(View.VISIBLE);
            tvMonthDayNumber.setVisibility(View.VISIBLE);
            weekendsLayout.setVisibility(View.GONE);


            if (TextUtils.isEmpty(info.description)) {
                //серый стиль, если день без события
                setDayIconStyle(R.drawable.gray_square, R.color.gray);
                // Event icons are blanked with a white colour resource rather than hidden.
                ivFirstIcon.setImageResource(R.color.white);
                ivSecondIcon.setImageResource(R.color.white);
            } else {
                setTermItem(info.isLast, info.isFirst, info.isImageCombined, info.alias);
            }

            // Intermediate rows skip the day number and description writes below and take the dots
            // layout instead.
            if (info.isIntermediate) {
                setIntermediateItem();
            } else {
                tvMonthDayNumber.setText(String.valueOf(info.date.get(Calendar.DAY_OF_MONTH)));
                tvTermDescription.setText(info.description);

                // isWeekend is only ever true for rows without a term, whose description stays the
                // empty string, so isEmpty always has a non-null receiver here.
                if (info.isWeekend && info.description.isEmpty()) {
                    setWeekendItem(info.isWithSlash, info.startRowWeekendDay, info.date);
                }
            }
        }

        /**
         * isLast is tested before isFirst, so a single-row list whose row is both first and last
         * is drawn red.
         */
        private void setTermItem(boolean isLast, boolean isFirst, boolean isImageCombined,
                                 String alias) {
            //задаем стиль days icon : последний день - красный, первый день - синий, остальные серые
            if (isLast) {
                setDayIconStyle(R.drawable.red_square, R.color.white);
            } else if (isFirst) {
                setDayIconStyle(R.drawable.blue_square, R.color.white);
            } else {
                setDayIconStyle(R.drawable.gray_square, R.color.gray);
            }
            // A combined row shows one merged icon; otherwise the event icon goes in the first
            // slot only.
            if (isImageCombined) {
                showCombinedIcon(alias);
            } else {
                showDeliveryIcons(alias);
            }
        }

        /**
         * Стили для элемента, обозначающего выходные:
         * если выходной день один, показывается обычный темно-серый фон,
         * если несколько - свернутый фон с днями начала и конца выходных
         */
        private void setWeekendItem(boolean isWithSlash, int startRowWeekendDay, Calendar date) {
            // Weekend rows get a plain grey description and a down-arrow icon padded 10 pixels on
            // every side.
            tvTermDescription.setTypeface(Typeface.DEFAULT);
            tvTermDescription.setTextColor(ContextCompat.getColor(tvTermDescription.getContext(), R.color.gray));
            ivFirstIcon.setImageResource(R.drawable.ic_arrow_down_weekend);
            ivFirstIcon.setPadding(10, 10, 10, 10);
            // With a slash the row stands for a run of weekend days: the day number is hidden and
            // a collapsed background shows the run's first and last days, e.g. startRowWeekendDay
            // 6 and a date on the 7th display 6 and 7.
            if (isWithSlash) {
                tvTermDescription.setText(R.string.term_weekend_few_days);
                tvMonthDayNumber.setVisibility(View.GONE);
                layoutDayNumber.setBackgroundResource(R.drawable.bg_weekend_collapsed);
                weekendsLayout.setVisibility(View.VISIBLE);
                weekendsDayStart.setText(String.valueOf(startRowWeekendDay));
                weekendsDayEnd.setText(String.valueOf(date.get(Calendar.DAY_OF_MONTH)));
                // These visibility changes are undone at the start of bind, so a recycled holder
                // does not keep them.
                tvWeekDayName.setVisibility(View.INVISIBLE);
            } else {
                // A single weekend day keeps its normal day number, on a dark grey square with
                // white text.
                tvTermDescription.setText(R.string.term_weekend_one_day);
                weekendsLayout.setVisibility(View.GONE);
                setDayIconStyle(R.drawable.dark_gray_square, R.color.white);
            }
        }

        private void setIntermediateItem() {
            //промежуточные дни показываются многоточием без событий
            tvMonthDayNumber.setText(R.string.term_day_three_dots);
            // The weekday is hidden and the description cleared, because an intermediate row never
            // carries an event.
            tvWeekDayName.setVisibility(View.INVISIBLE);
            tvTermDescription.setText("");
            ivFirstIcon.setImageResource(R.color.white);
            ivSecondIcon.setImageResource(R.color.white);
        }

        /**
         * The two separate icon slots are hidden so that only the merged icon is visible.
         */
        private void showCombinedIcon(String alias) {
            ivFirstIcon.setVisibility(View.GONE);
            ivSecondIcon.setVisibility(View.GONE);
            ivCombinedIcon.setVisibility(View.VISIBLE);
            showIcon(ivCombinedIcon, getTermIcon(alias));
        }

        /**
         * The second slot is always hidden here, so a non-combined event shows one icon.
         */
        private void showDeliveryIcons(String alias) {
            ivCombinedIcon.setVisibility(View.GONE);
            ivFirstIcon.setVisibility(View.VISIBLE);
            ivSecondIcon.setVisibility(View.GONE);
            showIcon(ivFirstIcon, getTermIcon(alias));
        }

        private void showIcon(ImageView ivIcon, int iconImg) {
            // An icon id of 0 leaves the view's previous image and padding untouched.
            if (iconImg != 0) {
                ivIcon.setImageResource(iconImg);
                // для иконки доставки до двери добавляем вертикальный паддинг
                if (iconImg == R.drawable.ic_house) {
                    ivIcon.setPadding(0, 10, 0, 10);
                } else {
                    // Other icons get zero padding so that a recycled view does not keep the house
                    // icon's vertical padding.
                    ivIcon.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Per-row snapshot handed from onBindViewHolder to bind. startRowWeekendDay is the day of
     * month where a collapsed weekend run begins, and it is read only when isWithSlash is true.
     */
    public class DeliveryTermItemInfo {
        public Calendar date;
        public boolean isFirst;
        public boolean isLast;
        public String description;
        public String alias;
        public boolean isIntermediate;
        public boolean isWeekend;
        public boolean isWithSlash;
        public int startRowWeekendDay;
        public boolean isImageCombined;

        public DeliveryTermItemInfo(Calendar date, boolean isFirst, boolean isLast, String description, String alias, boolean isIntermediate, boolean isWeekend, boolean isWithSlash, int startRowWeekendDay, boolean isImageCombined) {
            this.date = date;
            this.isFirst = isFirst;
            this.isLast = isLast;
            this.description = description;
            this.alias = alias;
            this.isIntermediate = isIntermediate;
            this.isWeekend = isWeekend;
            this.isWithSlash = isWithSlash;
            this.startRowWeekendDay = startRowWeekendDay;
            this.isImageCombined = isImageCombined;
        }
    }
}
