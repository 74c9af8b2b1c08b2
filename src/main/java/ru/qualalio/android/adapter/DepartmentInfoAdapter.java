/*
 * Shows a department's opening hours as seven rows, one for each weekday numbered 1 to 7. The
 * constructor seeds fullWeek with empty placeholder days, and setDepartment overwrites the days
 * that appear in the department's schedule. Each row then shows either a working-hours range or a
 * day-off label. The isTitleRegular flag, fixed at construction, switches the row title to the
 * regular Roboto font.
 */
package ru.qualalio.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.qualalio.android.R;
import ru.qualalio.android.databinding.ItemIconVerticalTitleSubtitleBinding;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.ScheduleWeekdays;
import ru.qualalio.android.network.model2.response.WorkTime;

public class DepartmentInfoAdapter extends RecyclerView.Adapter<DepartmentInfoAdapter.TimeViewHolder> {

    private Context context;
    /**
     * Applied to the already trimmed end time; the dot matches any separator, so an end of 23:59
     * is shown as the midnight label.
     */
    private static final String TIME_TO_MIDNIGHT = "^23.59.*";
    private static final int NUMBER_OF_DAYS_WEEK = 7;
    private boolean isTitleRegular;
    /**
     * Always holds exactly seven entries, because setDepartment only replaces elements in place
     * and never adds or removes any.
     */
    private final ArrayList<ScheduleWeekdays> fullWeek = new ArrayList<>();

    public DepartmentInfoAdapter(Context context) {
        this(context, false);
    }

    public DepartmentInfoAdapter(Context context, boolean isTitleRegular) {
        this.context = context;
        this.isTitleRegular = isTitleRegular;
        // one empty entry per weekday, replaced by the department's schedule when present
        for (int i = 0; i < NUMBER_OF_DAYS_WEEK; i++) {
            fullWeek.add(new ScheduleWeekdays(i + 1, null, null));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setDepartment(Department department) {
        // A null department leaves the week unchanged but still triggers a redraw.
        if (null != department) {
            // Must be non-null, since the loop below iterates it directly.
            ArrayList<ScheduleWeekdays> weekdayList = department.getScheduleWeekdayList();
            for (int i = 0; i < fullWeek.size(); i++) {
                ScheduleWeekdays scheduleWeekdaysFromAll = fullWeek.get(i);
                int day = scheduleWeekdaysFromAll.getWeekday();
                // Each placeholder is matched by weekday. If the schedule lists a weekday twice,
                // the later entry wins, and weekdays outside 1 to 7 are ignored. Days missing from
                // this schedule keep whatever an earlier call put there.
                for (ScheduleWeekdays scheduleWeekdaysFromDepartment : weekdayList) {
                    if (scheduleWeekdaysFromDepartment.getWeekday() == day) {
                        fullWeek.set(i, scheduleWeekdaysFromDepartment);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemIconVerticalTitleSubtitleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(
                viewGroup.getContext()), R.layout.item_icon_vertical_title_subtitle,
                viewGroup, false, null);

        return new TimeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(DepartmentInfoAdapter.TimeViewHolder holder, int position) {
        ScheduleWeekdays scheduleWeekdays = fullWeek.get(position);
        holder.onBind(scheduleWeekdays);
    }

    @Override
    public int getItemCount() {
        return fullWeek.size();
    }

    public class TimeViewHolder extends RecyclerView.ViewHolder {
        private final ItemIconVerticalTitleSubtitleBinding binding;

        public TimeViewHolder(ItemIconVerticalTitleSubtitleBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public void onBind(ScheduleWeekdays scheduleWeekdays) {

            WorkTime workTime = scheduleWeekdays.getWorkTime();

            // Loaded on every bind; weekday 1 reads the first name.
            String[] weekDays = context.getResources().getStringArray(R.array.week_days);

            String timeStart = null;
            String timeEnd = null;

            if (workTime != null) {
                timeStart = workTime.getPeriodTimeFrom();
                timeEnd = workTime.getPeriodTimeTo();
            }

            if (isTitleRegular) {
                binding.title.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(context, R.font.roboto_regular));
            }

            int weekdayNumber = scheduleWeekdays.getWeekday();
            // weekday is 1-based, hence the -1: weekday 3 shows weekDays[2] in lowercase.
            binding.subtitle.setText(weekDays[weekdayNumber - 1].toLowerCase());

            // Both ends must be present to show hours; otherwise, which includes the empty
            // placeholders, the row reads as a day off.
            if (!TextUtils.isEmpty(timeStart) && !TextUtils.isEmpty(timeEnd)) {
                // Keeps only hours and minutes, so "09:00:00" becomes "09:00"; each time string
                // needs at least five characters.
                timeStart = timeStart.substring(0, 5);
                timeEnd = timeEnd.substring(0, 5);
                if (timeEnd.matches(TIME_TO_MIDNIGHT)) {
                    timeEnd = context.getString(R.string.midnight);
                }
                binding.title.setText(context.getString(R.string.working_hours, timeStart, timeEnd));
                binding.title.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.black));
            } else {
                binding.title.setText(R.string.day_off);
                binding.title.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.title_secondary));
            }

            // Only the weekday-1 row shows the calendar icon; clearing it on the other rows stops
            // a recycled holder from keeping it.
            if (weekdayNumber == 1) {
                binding.icon.setImageResource(R.drawable.ic_calendar_new);
            } else {
                binding.icon.setImageBitmap(null);
            }

        }
    }
}
