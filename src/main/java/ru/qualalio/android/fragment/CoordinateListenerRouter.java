package ru.qualalio.android.fragment;

import viewhelpers.ViewSizeHelper;

import ru.qualalio.android.activity.base.BaseFragment;

/**
 * Ручной диспатч: ViewSizeHelper.SizeListener.onSize(int x, int y)
 * 0 — FragmentDepartmentsOnMap.adjustLayoutMargins(target, x, y)
 * иначе — FragmentFeedbackTopics.showFabOnScroll(target, x, y)
 */
public final class CoordinateListenerRouter implements ViewSizeHelper.SizeListener {
    public final int selector;
    public final BaseFragment target;

    public CoordinateListenerRouter(BaseFragment target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onSize(int x, int y) {
        // x and y are passed on unchanged. Selector 0 adjusts the map margins, and every other
        // value expects a FragmentFeedbackTopics target.
        switch (selector) {
            case 0:
                FragmentDepartmentsOnMap.adjustLayoutMargins((FragmentDepartmentsOnMap) target, x, y);
                break;
            default:
                ((FragmentFeedbackTopics) target).showFabOnScroll(x, y);
                break;
        }
    }
}
