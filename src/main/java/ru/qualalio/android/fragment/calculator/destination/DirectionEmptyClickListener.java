/*
 * Click listener that routes a tap by kind. Kind 0 calls notifyEmptyClick on a
 * DirectionsAdapter.DirectionEmptyVH target, and any other kind calls
 * FragmentSelectDestination.onClearQueryClicked.
 */
package ru.qualalio.android.fragment.calculator.destination;

import android.view.View;

public final class DirectionEmptyClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public DirectionEmptyClickListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      // Every non-zero kind falls into the default branch, which needs the target to be a
      // FragmentSelectDestination or the cast throws.
      switch (kind) {
         case 0:
            ((DirectionsAdapter.DirectionEmptyVH) target).notifyEmptyClick(view);
            return;
         default:
            FragmentSelectDestination.onClearQueryClicked((FragmentSelectDestination) target, view);
            return;
      }
   }
}
