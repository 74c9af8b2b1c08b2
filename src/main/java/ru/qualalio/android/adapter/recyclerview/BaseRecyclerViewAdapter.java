package ru.qualalio.android.adapter.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import adapters.SectionedRecyclerAdapter;

/**
 * Этот адаптер следует использовать для отрисовки списков. ViewHolder наследовать от базового BaseViewHolder, он имеет
 * автоматический биндинг ButterKnife
 */
public abstract class BaseRecyclerViewAdapter extends SectionedRecyclerAdapter {

    /**
     * Для вызова onViewRecycled() у холдера элемента адаптера
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only BaseViewHolder instances get the callback, which releases their ButterKnife
        // binding.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).onViewRecycled();
        }
    }

    public void release() {

    }


    /**
     * По адаптер позиции итема возвращает его позицию относительно начала секции контент-итемов.
     */
    public int getContentItemPosition(RecyclerView.ViewHolder holder) {
        // Example: with 2 headers, adapter position 5 is content item 3. Headers and a holder
        // without a valid position give a negative result.
        return holder.getAdapterPosition() - getHeaderItemCount();
    }


    /**
     * По адаптер позиции итема возвращает его позицию относительно начала секции футер-итемов.
     */
    public int getFooterItemPosition(RecyclerView.ViewHolder holder) {
        // Example: 2 headers and 10 content items put adapter position 13 at footer index 1.
        return holder.getAdapterPosition() - getHeaderItemCount() - getContentItemCount();
    }

}
