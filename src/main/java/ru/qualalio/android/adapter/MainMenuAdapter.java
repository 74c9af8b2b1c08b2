/*
 * Feeds a four-item bottom menu bar. Each item pairs an icon with a caption from two parallel
 * arrays indexed by position, and the bar's width is split among the items. Selection is shown by
 * a marker view: setSelectedPosition toggles it directly on attached rows, and binding restores it
 * from selectedPosition for rows drawn later. A tap on an unselected item only reports its
 * position to OnItemClickListener, so the caller must call setSelectedPosition for the marker to
 * move.
 */
package ru.qualalio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import drawables.DrawableTints;

import ru.qualalio.android.R;
import ru.qualalio.android.adapter.recyclerview.BaseRecyclerViewAdapter;
import ru.qualalio.android.adapter.recyclerview.BaseViewHolder;

public class MainMenuAdapter extends BaseRecyclerViewAdapter {
    private final static int TYPE_DEFAULT = 0;

    private final Context context;
    private final RecyclerView recyclerView;
    private final OnItemClickListener onItemClickListener;

    /**
     * icons and textsUnderIcons must keep the same length and order, since the item count comes
     * from icons and onBind indexes both with one position.
     */
    private Integer[] icons = new Integer[]{
            R.drawable.ic_search,
            R.drawable.ic_calc,
            R.drawable.ic_map,
            R.drawable.ic_other,
    };
    private final int[] textsUnderIcons = {
            R.string.sends,
            R.string.calculator,
            R.string.filials,
            R.string.menu
    };

    /**
     * Parent size captured when holders are created and used to size every item.
     */
    private int height;
    private int width;
    /**
     * -1 means no item is selected; setViewSelected ignores negative positions.
     */
    private int selectedPosition = -1;

    public MainMenuAdapter(RecyclerView recyclerView, OnItemClickListener onItemClickListener) {
        this.context = recyclerView.getContext();
        this.recyclerView = recyclerView;
        this.onItemClickListener = onItemClickListener;
    }


    @Nullable
    private BottomBarItem getBottomBarItemByPosition(int position) {
        View view;
        // The position is used as an index into the RecyclerView's attached children. A missing
        // child, or a holder of another type, gives null, and the marker is then set on the next
        // bind.
        if ((view = recyclerView.getChildAt(position)) != null) {
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
            if (viewHolder != null && viewHolder instanceof BottomBarItem) {
                return (BottomBarItem) recyclerView.getChildViewHolder(view);
            }
        }
        return null;
    }

    private void setViewSelected(int position, boolean selected) {
        if (position < 0) return;
        BottomBarItem bottomBarItem = getBottomBarItemByPosition(position);
        if (bottomBarItem != null) {
            bottomBarItem.selected.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getHeaderItemCount() {
        return 0;
    }

    @Override
    public int getContentItemCount() {
        return icons.length;
    }

    @Override
    public int getFooterItemCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // размеры родителя запоминаются при первом создании вью холдера
        if (width == 0 || height == 0) {
            // A parent not yet laid out reports 0, so this check repeats on later creations until
            // both sizes are known.
            width = parent.getWidth();
            height = parent.getHeight();
        }

        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_bottom_bar, parent, false);
        return new BottomBarItem(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }

    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof BottomBarItem) {
            BottomBarItem bottomBarItem = (BottomBarItem) viewHolder;

            if (position == icons.length - 1) {
                // Последняя кнопка (более альтернатив) принимает остаток
                // то есть может быть больше по ширине
                int width = this.width / icons.length;
                // Example: for a width of 1081 and four items each share is 1081 / 4 = 270, and
                // the last item gets 1081 - 3 * 270 = 271, so no pixels are lost to integer
                // division.
                width = this.width - (icons.length - 1) * width;
                bottomBarItem.itemView.setLayoutParams(new RecyclerView.LayoutParams(width, height));
            } else {
                bottomBarItem.itemView.setLayoutParams(new RecyclerView.LayoutParams(width / icons.length, height));
            }

            // No data object is passed; the holder reads everything from the adapter's arrays by
            // position.
            bottomBarItem.onBind(position, null);
        }
    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }

    @Override
    public int getContentItemViewType(int position) {
        return TYPE_DEFAULT;
    }

    public void setSelectedPosition(int selectedPosition) {
        // The old marker is hidden before the field is overwritten, since afterwards its position
        // is no longer known; setting the same position again does nothing.
        if (this.selectedPosition != selectedPosition) {
            setViewSelected(this.selectedPosition, false);
            this.selectedPosition = selectedPosition;
            setViewSelected(this.selectedPosition, true);
        }
    }

    public interface OnItemClickListener {
        void onSelected(int pos);
    }

    /**
     * Inner, not static, so it reads the adapter's selectedPosition, context and arrays directly.
     */
    public class BottomBarItem extends BaseViewHolder {
        @BindView(R.id.icon)
        public ImageView icon;
        @BindView(R.id.count)
        public TextView count;
        @BindView(R.id.selected)
        public View selected;
        @BindView(R.id.mainBottomBarText)
        public TextView textUnderIcon;

        public BottomBarItem(View itemView) {
            super(itemView, false);
        }

        @Override
        public void onBind(int position, Object object) {
            super.onBind(position, object);

            // The count badge is hidden on every bind, and the icon is tinted white.
            selected.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
            count.setVisibility(View.GONE);
            icon.setImageDrawable(DrawableTints.getTintedDrawable(context, icons[position], R.color.white));
            textUnderIcon.setText(context.getString(textsUnderIcons[position]));
        }

        @OnClick
        public void onClickItem(View view) {
            // Tapping the item that is already selected reports nothing.
            if (selectedPosition != getAdapterPosition() && onItemClickListener != null) {
                onItemClickListener.onSelected(getAdapterPosition());
            }
        }
    }
}
