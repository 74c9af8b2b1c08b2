/*
 * Holder for a loading row that collapses by setting height 0 and GONE, and expands with
 * WRAP_CONTENT height and VISIBLE. bind chooses between these, hide plays a HideViewAnimation that
 * sets GONE when it ends, and hideFast changes only visibility.
 */
package ru.qualalio.android.adapter.recyclerview;

import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;

import animation.HideViewAnimation;
import listeners.ClearClickListener;

public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public LoadingViewHolder(View itemView) {
        super(itemView);
        // Starts with zero height so the row takes no space until bind(true) or setVisible(true)
        // restores WRAP_CONTENT.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
    }

    public void bind(boolean visible) {
        if (visible) {
            setVisible(true);
        } else {
            if(itemView != null) {
                // This path also zeroes the height and requests layout, unlike setVisible(false),
                // which leaves the height as it was.
                itemView.getLayoutParams().height = 0;
                itemView.requestLayout();
                itemView.setVisibility(View.GONE);
            }
        }
    }

    public void hide() {
        if (itemView != null) {
            // Visibility is already GONE before the animation starts; the end callback sets GONE
            // again.
            setVisible(false);
            HideViewAnimation anim = new HideViewAnimation(itemView, new ClearClickListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    itemView.setVisibility(View.GONE);
                }
            });
            anim.view.startAnimation(anim);
        }
    }

    public void setVisible(boolean visible) {
        if (itemView != null) {
            if (visible) {
                itemView.setVisibility(View.VISIBLE);
                itemView.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
                itemView.requestLayout();
            } else {
                itemView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * No null check here, and the layout height is left unchanged.
     */
    public void hideFast() {
        itemView.setVisibility(View.GONE);
    }
}
