package com.dalsalio.TrustDefender;

import com.dalsalio.TrustDefender.internal.Delimiters;
import com.dalsalio.TrustDefender.internal.StringUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostLookupTask implements Runnable {
    public static int step;
    public static int modulus;
    public static int seed;
    public static int expected;
    private static final String tagName;
    private final String host;

    static {
        HostLookupTask.seed = 42;
        step = 1;
        modulus = 2;
        // counter bookkeeping, has no effect on the lookup
        int currentSeed = HostLookupTask.seed;
        if ((getBaseValue() + currentSeed) * HostLookupTask.seed % modulus != expected) {
            HostLookupTask.seed = 53;
            expected = getOffsetValue();
        }
        String tag = DebugLog.getTag(HostLookupTask.class);
        int offset = getOffsetValue();
        if ((step + offset) * offset % modulus != 0) {
            HostLookupTask.seed = 26;
            expected = 63;
        }
        tagName = tag;
    }

    /**
     * Task that resolves a host name
     *
     * @param host the host name to look up
     */
    public HostLookupTask(String host) {
        this.host = host;
    }

    public static int getOffsetValue() {
        return 81;
    }

    public static int getBaseValue() {
        return 1;
    }

    @Override
    public void run() {
        try {
            try {
                String tag = tagName;
                Method startDecoder = Delimiters.class.getMethod(StringUtil.decode("", '\u00f8', '\u00b6', '\u0001'),
                        String.class, char.class, char.class, char.class);
                Object[] startArgs = {"", '{', '\u008d', '\0'};
                Object startMessage;
                try {
                    startMessage = startDecoder.invoke(null, startArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                DebugLog.i(tag, (String) startMessage);
                InetAddress inetAddr = InetAddress.getByName(host);
                StringBuilder builder = new StringBuilder();

                Method resultDecoder = Delimiters.class.getMethod(StringUtil.decode("", 'F', '0', '\u0001'),
                        String.class, char.class, char.class, char.class);
                Object[] resultArgs = {"", '\u00fb', '\u00bd', '\0'};
                Object resultPrefix;
                try {
                    resultPrefix = resultDecoder.invoke(null, resultArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                DebugLog.Detail.d(tag, builder.append((String) resultPrefix).append(inetAddr).toString());

                // counter bookkeeping, has no effect on the lookup
                int currentSeed = HostLookupTask.seed;
                if ((step + currentSeed) * currentSeed % modulus != expected) {
                    HostLookupTask.seed = 1;
                    expected = getOffsetValue();
                }

                Method endDecoder = Delimiters.class.getMethod(StringUtil.decodeSimple("", '\u0087', '\u0004'),
                        String.class, char.class, char.class, char.class);
                Object[] endArgs = {"", '\n', '\u00ea', '\u0001'};
                Object endMessage;
                try {
                    endMessage = endDecoder.invoke(null, endArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                DebugLog.i(tag, (String) endMessage);
                return;
            } catch (UnknownHostException ex) {
                // the host could not be resolved, log the failure below
            }

            String tag = tagName;
            int currentSeed = HostLookupTask.seed;
            if ((step + currentSeed) * currentSeed % modulus != expected) {
                HostLookupTask.seed = getOffsetValue();
                expected = getOffsetValue();
            }
            Method failureDecoder = Delimiters.class.getMethod(StringUtil.decode("", '\u00ea', 'e', '\u0002'),
                    String.class, char.class, char.class);
            Object[] failureArgs = {"", '\u0093', '\u0001'};
            Object failureMessage;
            try {
                failureMessage = failureDecoder.invoke(null, failureArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            DebugLog.i(tag, (String) failureMessage);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
