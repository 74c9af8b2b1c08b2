package com.dalsalio.TrustDefender;

import android.location.Location;

import com.dalsalio.TrustDefender.internal.KeyDecoder;
import com.dalsalio.TrustDefender.internal.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.annotation.Nullable;

public class LocationSupport extends ReflectionHelper {
    public static int divisor = 2;
    public static int offset;
    private static final String logTag;
    public static int counter;
    public static int state;
    @Nullable
    private static final Method locationMethod;

    static {
        try {
            counter = 67;
            offset = 1;
            logTag = LogUtil.tagFor(LocationSupport.class);
            // The name of the queried Location method is decoded at runtime
            Method decoder = StringDecoder.class.getMethod(KeyDecoder.methodName("", '\u0013', '\u0002'),
                    String.class, char.class, char.class, char.class);
            String methodName;
            try {
                methodName = (String) decoder.invoke(null, "", '\u00a5', 'N', '\0');
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int current = counter;
            if ((offset + current) * current % divisor != 0) {
                counter = getSixValue();
                state = 75;
            }
            locationMethod = ReflectionHelper.findMethod(Location.class, methodName);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static int getSixValue() {
        return 6;
    }

    public static boolean isLocationUsable(Location location) {
        try {
            if (location == null) {
                Method decoder = StringDecoder.class.getMethod(
                        KeyDecoder.methodNameWithKey("", '\u00b1', '^', '\u0001'),
                        String.class, char.class, char.class);
                String message;
                try {
                    message = (String) decoder.invoke(null, "", '*', '\0');
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                LogUtil.wtf(logTag, message);
                return false;
            }
            if (SdkState.Settings.Version.sdkInt < SdkState.Settings.VersionCodes.minimumLocationSdk) {
                return false;
            }
            Method method = locationMethod;
            int i = getSixValue() + offset;
            if (getSixValue() * i % divisor != state) {
                state = getSixValue();
            }
            Object[] objArr = new Object[0];
            Boolean b = (Boolean) ReflectionHelper.invokeMethod(location, method, objArr);
            if (b != null) {
                return b;
            }
            return false;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
