/*
 * Renders a scrollable date calendar from a flat list of DateCalendarModel rows, where each row
 * picks its own layout through its type. getItemViewType returns the type's id. onCreateViewHolder
 * maps id 1 to the collapsed-nothing layout, id 2 to a month header and every other id to a day
 * cell, and each holder's bind(model) then fills its views. Day-cell styling (background, digit
 * color and icon) comes from the DateCalendarModelType constants. Month names are read once in the
 * constructor, and the Context is kept for color lookups in the inner holders.
 */
package ru.qualalio.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

import ru.qualalio.android.R;
import ru.qualalio.android.databinding.ItemCargoCalendarDateBinding;
import ru.qualalio.android.databinding.ItemCargoCalendarMonthBinding;
import ru.qualalio.android.databinding.ItemCargoCalendarNothingCollapsedBinding;
import ru.qualalio.android.helper.DateHelper;

public class DateCalendarAdapter extends RecyclerView.Adapter<DateCalendarAdapter.ViewHolder> {

    private final LayoutInflater layoutInflater;
    /**
     * Null until setData is called; getItemCount treats null as zero rows, so getItemViewType is
     * never reached while it is null.
     */
    private List<DateCalendarModel> models;
    private Context context;
    /**
     * These must match the id values in DateCalendarModelType: NOTHING_DATE_COLLAPSED has 1,
     * MONTH_DATE has 2, and all others have 0.
     */
    private static final int DATE_TYPE = 0;
    private static final int NOTHING_TYPE_COLLAPSED = 1;
    private static final int MONTH_TYPE = 2;
    private final CharSequence[] months;

    public DateCalendarAdapter(Context context, LayoutInflater layoutInflater) {
        this.context = context;
        this.layoutInflater = layoutInflater;
        months = context.getResources().getTextArray(R.array.months);
    }

    public void setData(List<DateCalendarModel> models) {
        this.models = models;
        // Redraws every row; the list is kept by reference, so later edits to it need another
        // notify call.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (models != null) {
            viewHolder.bind(models.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return models != null ? models.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case NOTHING_TYPE_COLLAPSED:
                ItemCargoCalendarNothingCollapsedBinding itemCargoCalendarNothingCollapsedBinding =
                        DataBindingUtil.inflate(layoutInflater,
                                R.layout.item_cargo_calendar_nothing_collapsed, viewGroup, false, null);
                return new NothingsCalendarVH(itemCargoCalendarNothingCollapsedBinding);
            case MONTH_TYPE:
                ItemCargoCalendarMonthBinding itemCargoCalendarMonthBinding =
                        DataBindingUtil.inflate(layoutInflater,
                                R.layout.item_cargo_calendar_month, viewGroup, false, null);
                return new MonthCalendarVH(itemCargoCalendarMonthBinding);
        }

        // Reached for DATE_TYPE and for any unlisted id, so a day cell is the default layout.
        ItemCargoCalendarDateBinding itemCargoCalendarDateBinding =
                DataBindingUtil.inflate(layoutInflater,
                        R.layout.item_cargo_calendar_date, viewGroup, false, null);
        return new DayCalendarVH(itemCargoCalendarDateBinding);
    }

    @Override
    public int getItemViewType(int position) {
        return models.get(position).type.id;
    }

    public List<DateCalendarModel> getModels() {
        return models;
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(DateCalendarModel model);
    }

    public class DayCalendarVH extends ViewHolder {

        private ItemCargoCalendarDateBinding binding;

        public DayCalendarVH(ItemCargoCalendarDateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Chooses one of three layouts based on which dates are set. Both null gives a
         * placeholder, only date gives a single day with its weekday, and both give a start and
         * end pair in weekendsLayout. A null date with a non-null endDate matches no branch and
         * leaves the views as they were.
         */
        public void bind(DateTime date, DateTime endDate) {
            if (date == null && endDate == null) {                      //пустая ячейка
                binding.weekendsLayout.setVisibility(View.GONE);

                binding.day.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the space the weekday occupies, unlike the GONE used for
                // weekendsLayout.
                binding.weekDay.setVisibility(View.INVISIBLE);
                binding.day.setText("...");


            } else if (date != null && endDate == null) {

                binding.weekendsLayout.setVisibility(View.GONE);

                binding.day.setVisibility(View.VISIBLE);
                binding.weekDay.setVisibility(View.VISIBLE);

                String shortDayOfWeek = DateHelper.getDayOfWeekName(date);
                binding.weekDay.setText(shortDayOfWeek);
                int day = date.getDayOfMonth();

                // Pads to two digits, so the 5th becomes "05"; Locale.ENGLISH keeps Western digits
                // whatever the device locale is.
                String dayString = String.format(Locale.ENGLISH, "%02d", day);
                binding.day.setText(dayString);

            } else if (date != null) {

                // Range cell: the start day goes to leftDay and the end day to rightDay, for
                // example 07 and 09, while the single-day text is hidden.
                binding.weekendsLayout.setVisibility(View.VISIBLE);

                binding.day.setVisibility(View.GONE);
                binding.weekDay.setVisibility(View.INVISIBLE);

                int day1 = date.getDayOfMonth();
                String dayString1 = String.format(Locale.ENGLISH, "%02d", day1);
                binding.leftDay.setText(dayString1);

                int day2 = endDate.getDayOfMonth();
                String dayString2 = String.format(Locale.ENGLISH, "%02d", day2);
                binding.rightDay.setText(dayString2);
            }
        }

        @Override
        public void bind(DateCalendarModel model) {
            bind(model.dateTime, model.endTime);

            // A textColor of 0 means no override; among the constants only MONTH_DATE has 0, and
            // its id routes it to the month holder instead.
            if (model.type.textColor != 0) {
                binding.day.setTextColor(androidx.core.content.ContextCompat.getColor(context, model.type.textColor));
            }
            binding.dayDescription.setText(model.message);
            // Weekend types get a dark gray description and all others black; the color is set on
            // every bind, so a recycled cell never keeps the previous color.
            binding.dayDescription.setTextColor(model.type == DateCalendarModelType.WEEKEND_DATE || model.type == DateCalendarModelType.WEEKEND_DATE_COLLAPSED ?
                    androidx.core.content.ContextCompat.getColor(context, R.color.dark_gray) : androidx.core.content.ContextCompat.getColor(context, R.color.black));

            binding.dayFrame.setBackgroundResource(model.type.backgroundDrawable);
            binding.icon.setImageResource(model.type.icon);
        }
    }

    public class MonthCalendarVH extends ViewHolder {

        private ItemCargoCalendarMonthBinding binding;

        public MonthCalendarVH(ItemCargoCalendarMonthBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(DateCalendarModel model) {
            DateTime date = model.dateTime;
            // Joda months run from 1 to 12 and index the array directly, so index 0 is never read
            // and December reads months[12]. The array therefore needs at least 13 items, and
            // dateTime must be non-null for month rows.
            int monthNumber = date.getMonthOfYear();
            binding.month.setText(months[monthNumber]);
        }
    }

    public class NothingsCalendarVH extends ViewHolder {

        public NothingsCalendarVH(ItemCargoCalendarNothingCollapsedBinding binding) {
            super(binding.getRoot());
        }

        /**
         * The collapsed layout is static, so there is nothing to bind.
         */
        @Override
        public void bind(DateCalendarModel model) {

        }
    }

    public static class DateCalendarModel {
        /**
         * endTime is only needed for range cells; both constructors leave it null, so callers
         * assign it after construction.
         */
        public DateTime dateTime, endTime;
        public DateCalendarModelType type;
        public String message;

        public DateCalendarModel(DateTime dateTime, DateCalendarModelType type) {
            this(dateTime, type, null);
        }

        public DateCalendarModel(DateTime dateTime, DateCalendarModelType type, String message) {
            this.dateTime = dateTime;
            this.type = type;
            this.message = message;
            endTime = null;
        }
    }

    /**
     * Each constant carries its view-type id, a background drawable, a digit color and an icon,
     * all as resource ids; 0 marks a slot that has no resource.
     */
    public enum DateCalendarModelType {
        PICK_DATE(0, R.drawable.bg_date_calendar_day_primary_dark, R.color.white, R.drawable.ic_cart),   //дата для "я хочу"
        SEND_DATE(0, R.drawable.bg_date_calendar_day_light_gray, R.color.dark_gray_tr, R.drawable.ic_car), //возможные даты доставки "я хочу"
        DELIVERY_DATE(0, R.drawable.bg_date_calendar_day_light_gray, R.color.dark_gray_tr, R.drawable.ic_car), //дата доставки в полной доставке
        DELIVERY_TO_DEPARTMENT(0, R.drawable.bg_date_calendar_day_accent, R.color.white, R.drawable.ic_car),
        RECEIVE_DATE(0, R.drawable.bg_date_calendar_day_accent, R.color.white, R.drawable.ic_house),      //возможная дата получения "я хочу"
        WEEKEND_DATE(0, R.drawable.bg_date_calendar_day_gray, R.color.white, 0),                          //нерабочий день доставки не в полной доставке
        WEEKEND_DATE_COLLAPSED(0, R.drawable.bg_date_calendar_day_gray_slash, R.color.white, R.drawable.ic_arrow_downward_gray_24dp),   //нерабочий день доставки в полной доставке
        NOTHING_DATE(0, R.drawable.bg_date_calendar_day_light_gray, R.color.dark_gray_tr, 0),             //остальные доступные дни не в полной доставке
        NOTHING_DATE_COLLAPSED(1, R.drawable.bg_date_calendar_day_light_gray, R.color.dark_gray_tr, 0),       //остальные доступные дни в полной доставке
        MONTH_DATE(2, 0, 0, 0);


        /**
         * Returned by getItemViewType, so it must agree with the view-type constants at the top of
         * the adapter.
         */
        private int id;
        public int backgroundDrawable;
        public int textColor;
        public int icon;

        DateCalendarModelType(int id, int backgroundDrawable, int textColor, int icon) {
            this.id = id;
            this.backgroundDrawable = backgroundDrawable;
            this.textColor = textColor;
            this.icon = icon;
        }
    }
}
