package app.measurement;

import com.google.android.gms.internal.measurement.k0_2;

public final class FlagValueSupplier implements ValueSupplier {
    public static final FlagValueSupplier INSTANCE = new FlagValueSupplier();

    @Override
    public final Object get() {
        // Reads a flag from the holder so that its static flags get initialized.
        Flag<Long> flag = Flags.longFlag;
        return k0_2.b.a.zza().zza();
    }
}
