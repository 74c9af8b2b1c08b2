package ru.qualalio.android.fragment;

import tracker.PositionTracker;

import ru.qualalio.android.activity.base.BaseFragment;

/**
 * Ручной диспатч: PositionTracker.Listener.onPositionChanged(int x, int y)
 * 0 — FragmentDepartmentsOnMap.adjustLayoutMargins(target, x, y)
 * иначе — FragmentFeedbackTopics.showFabOnScroll(target, x, y)
 */
public final class CoordinateListenerRouter implements PositionTracker.Listener {
    public final int selector;
    public final BaseFragment target;

    public CoordinateListenerRouter(BaseFragment target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onPositionChanged(int x, int y) {
        // x and y are passed on unchanged. Selector 0 adjusts the map margins, and every other
        // value expects a FragmentFeedbackTopics target.
        switch (selector) {
            case 0:
                FragmentDepartmentsOnMap.adjustLayoutMargins((FragmentDepartmentsOnMap) target, x, y);
                break;
            default:
                FragmentFeedbackTopics.showFabOnScroll((FragmentFeedbackTopics) target, x, y);
                break;
        }
    }
}
