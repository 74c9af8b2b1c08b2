package app.measurement;

import com.google.android.gms.internal.measurement.o;

public final class LongFlagSupplier implements ValueSupplier {
    public static final LongFlagSupplier INSTANCE = new LongFlagSupplier();

    @Override
    public final Object get() {
        // Reads a flag from the holder so that its static flags get initialized.
        Flag<Long> flag = Flags.longFlag;
        return o.b.zza().h();
    }
}
