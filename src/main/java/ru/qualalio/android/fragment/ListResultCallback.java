/*
 * Callback holding an owner fragment, a flag and a tag; its two roles need different owners. As a
 * Consumer it passes the received List to
 * FragmentEntityCounterAgentContainer.onEntitySearchResult. As a SingleOnSubscribe it asks
 * FragmentCalculatorFullCargos.requestDepartmentsList to complete the emitter.
 */
package ru.qualalio.android.fragment;

import io.reactivex.functions.Consumer;

import java.util.List;

import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;

public final class ListResultCallback implements Consumer, io.reactivex.SingleOnSubscribe {
    public final BaseFragment owner;
    public final boolean flag;
    public final String tag;

    /**
     * The two constructors differ only in the order of the flag and the tag, which tells the
     * overloads apart. Each role works only with the owner type its constructor takes.
     */
    public ListResultCallback(FragmentEntityCounterAgentContainer fragmentEntityCounterAgentContainer, boolean z, String str) {
        owner = fragmentEntityCounterAgentContainer;
        flag = z;
        tag = str;
    }

    public ListResultCallback(FragmentCalculatorFullCargos fragmentCalculatorFullCargos, String str, boolean z) {
        owner = fragmentCalculatorFullCargos;
        tag = str;
        flag = z;
    }

    @Override
    public final void accept(Object obj) {
        ((FragmentEntityCounterAgentContainer) owner).onEntitySearchResult(flag, tag, (List) obj);
    }

    @Override
    public final void subscribe(io.reactivex.SingleEmitter emitter) throws Exception {
        ((FragmentCalculatorFullCargos) owner).requestDepartmentsList(tag, flag, emitter);
    }
}
