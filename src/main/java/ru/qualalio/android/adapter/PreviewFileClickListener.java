package ru.qualalio.android.adapter;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.evtatia.sdk.kassa.payments.paymentOptionList.h_2;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.j2_2;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.u_2;

/**
 * Kind 0 removes a Uri from the preview adapter; any other kind casts the adapter field to j2_2,
 * so it only works when that object is one.
 */
public final class PreviewFileClickListener implements View.OnClickListener {

    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Object arg;


    public PreviewFileClickListener(RecyclerView.Adapter adapter, Object arg, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                return;
            default:
                j2_2 owner = (j2_2) adapter;

                u_2 paymentOption = (u_2) arg;

                j2_2.a_2 host = owner.a;
                int value = paymentOption.a;
                String text = paymentOption.b;

                ((ru.evtatia.sdk.kassa.payments.paymentOptionList.m_2) host).b().handleAction(new h_2.j_2(text, value));
        }
    }
}
