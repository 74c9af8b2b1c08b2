/*
 * Click listener that routes a tap by kind. Kind 0 calls onDirectionClick on a
 * DirectionsFullAdapter.DirectionCompleteVH target, and any other kind calls
 * FragmentSelectDestination.onBackButtonClicked.
 */
package ru.qualalio.android.fragment.calculator.destination;

import android.view.View;

public final class DirectionCompleteClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public DirectionCompleteClickListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      // The target is cast to the type its branch expects, so pairing a kind with the wrong target
      // fails with ClassCastException.
      switch (kind) {
         case 0:
            ((DirectionsFullAdapter.DirectionCompleteVH) target).onDirectionClick(view);
            return;
         default:
            FragmentSelectDestination.onBackButtonClicked((FragmentSelectDestination) target, view);
            return;
      }
   }
}
