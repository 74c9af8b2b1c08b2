package androidx.databinding;

/** Generated into every data-binding app; DataBindingUtil instantiates it by this exact name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Registers the ru.qualalio.android mapper so layouts of that package resolve to their
     * bindings.
     */
    DataBinderMapperImpl() {
        addMapper(new ru.qualalio.android.DataBinderMapperImpl());
    }
}
