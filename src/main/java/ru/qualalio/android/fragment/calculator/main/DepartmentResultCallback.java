/*
 * RxJava consumer that carries a fragment, an untyped argument and a flag, with type set by
 * whichever constructor is used. On accept, the received list is passed with the flag and argument
 * to handleDepartmentsLoaded.
 */
package ru.qualalio.android.fragment.calculator.main;

import java.util.List;

import ru.qualalio.android.fragment.calculator.base.BaseCalculatorFragment;
import ru.qualalio.android.network.model2.response.Department;

import io.reactivex.functions.Consumer;
import io.reactivex.SingleEmitter;

public final class DepartmentResultCallback implements Consumer {
    public final int type;
    public final BaseCalculatorFragment fragment;
    public final Object argument;
    public final boolean flag;

    /**
     * Gives type 1: argument holds the SingleEmitter and the fragment is
     * FragmentCalculatorFullCargos.
     */
    public DepartmentResultCallback(FragmentCalculatorFullCargos fragment, boolean flag, SingleEmitter emitter) {
        this.type = 1;
        this.fragment = fragment;
        this.flag = flag;
        this.argument = emitter;
    }

    @Override
    public final void accept(Object value) throws Exception {
        // No case exists besides default, so both types take this branch and cast fragment to
        // FragmentCalculatorFullCargos and argument to SingleEmitter.
        switch (this.type) {
            default:
                ((FragmentCalculatorFullCargos) this.fragment).handleDepartmentsLoaded(this.flag, (SingleEmitter) this.argument, (List) value);
                return;
        }
    }

    /**
     * Gives type 0: argument holds the Department, and the fragment is FragmentCalculatorCargos.
     */
    public DepartmentResultCallback(FragmentCalculatorCargos fragment, Department department, boolean flag) {
        this.type = 0;
        this.fragment = fragment;
        this.argument = department;
        this.flag = flag;
    }
}
