/*
 * Installs a RecyclerView edge-effect factory so that every overscroll glow the list creates is
 * drawn in one given colour.
 */
package listhelpers;

import android.widget.EdgeEffect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives a list's overscroll glow one colour.
 */
public final class EdgeColorHelper {

    private EdgeColorHelper() {
    }

    public static void setEdgeColor(RecyclerView recyclerView, final int color) {
        recyclerView.setEdgeEffectFactory(new RecyclerView.EdgeEffectFactory() {
            @NonNull
            @Override
            protected EdgeEffect createEdgeEffect(@NonNull RecyclerView view, int direction) {
                // The direction is ignored, so the glows on every edge share the colour.
                EdgeEffect edgeEffect = new EdgeEffect(view.getContext());
                edgeEffect.setColor(color);
                return edgeEffect;
            }
        });
    }
}
