package app.callbacks;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.IOException;
import java.util.Objects;

import ru.qualalio.android.fragment.SplashFragment;
import ru.qualalio.android.fragment.personal.FragmentExtendedPersonalAreaDocument;
import ru.qualalio.android.network.model.response.BranchResponse;
import ru.qualalio.android.network.model2.response.Order;

// Shared callback object; the behaviour of each method is chosen by mode.
public final class AttachmentJsonAdapter implements Function, Consumer {
    /**
     * Each instance differs only in mode. Only accept and apply switch on it; parse behaves the
     * same for every kind.
     */
    public static final AttachmentJsonAdapter KIND_0 = new AttachmentJsonAdapter(0);
    public static final AttachmentJsonAdapter KIND_1 = new AttachmentJsonAdapter(1);
    public static final AttachmentJsonAdapter KIND_2 = new AttachmentJsonAdapter(2);
    public static final AttachmentJsonAdapter KIND_3 = new AttachmentJsonAdapter(3);
    public static final AttachmentJsonAdapter KIND_4 = new AttachmentJsonAdapter(4);
    public static final AttachmentJsonAdapter KIND_5 = new AttachmentJsonAdapter(5);
    public static final AttachmentJsonAdapter KIND_6 = new AttachmentJsonAdapter(6);
    public static final AttachmentJsonAdapter KIND_7 = new AttachmentJsonAdapter(7);
    public static final AttachmentJsonAdapter KIND_8 = new AttachmentJsonAdapter(8);

    public final int mode;

    public AttachmentJsonAdapter(int type) {
        this.mode = type;
    }

    // Reads a binary image object: name, size, base64 uuid and base address.
    public Object parse(JsonReader reader) throws IOException {
        CrashlyticsReport.Session.Event.Application.Execution.BinaryImage.Builder builder = CrashlyticsReport.Session.Event.Application.Execution.BinaryImage.builder();
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "name":
                    {
                        String name = reader.nextString();
                        // An explicit JSON null makes nextString throw first. This check still
                        // guards name, which the builder needs set.
                        Objects.requireNonNull(name, "Null name");
                        builder.setName(name);
                        continue;
                    }
                case "size":
                    // nextLong throws if the value is fractional or does not fit in a long, which
                    // stops the whole parse.
                    builder.setSize(reader.nextLong());
                    continue;
                case "uuid":
                    {
                        // The decoded bytes are turned into UTF-8 text rather than kept as raw
                        // bytes.
                        byte[] bytes = Base64.decode(reader.nextString(), Base64.NO_WRAP);
                        builder.setUuidFromUtf8Bytes(bytes);
                        continue;
                    }
                case "baseAddress":
                    builder.setBaseAddress(reader.nextLong());
                    continue;
                default:
                    // Skips the whole value, including nested objects and arrays, so the reader
                    // stays on the next name.
                    reader.skipValue();
                    continue;
            }
        }
        // Must match beginObject. Without it the reader is left inside the object for any caller
        // that reads further.
        reader.endObject();
        return builder.build();
    }

    @Override
    public void accept(Object o) {
        // Every mode except 1, including 0, goes to logError. Both branches cast to Throwable.
        switch (this.mode) {
            case 1:
                ((Throwable) o).printStackTrace();
                return;
            default:
                FragmentExtendedPersonalAreaDocument.logError((Throwable) o);
                return;
        }
    }

    @Override
    public Object apply(Object o) {
        // Modes 0, 1, 3, 4, 6, 7, 8 and any unlisted value reach the default branch, which casts
        // to Order. Mode 2 throws NullPointerException on a null input.
        switch (this.mode) {
            case 2:
                return o.toString();
            case 5:
                return SplashFragment.mapBranches((BranchResponse) o);
            default:
                return ((Order) o).getOCRList();
        }
    }
}
