package com.dalsalio.TrustDefender;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import com.dalsalio.TrustDefender.internal.Delimiters;
import com.dalsalio.TrustDefender.internal.StringUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.annotation.Nonnull;

public class BiometricInfo {

    public static int calibrateCal = 1;

    public static int calibrateH;
    public static int bizShift;
    public static int calibrateBl;
    private static final String tagName;


    static {
        bizShift = 34;
        calibrateH = 2;
        // counter bookkeeping, has no effect on the result
        int aa = bizShift;
        if (((calibrateCal + aa) * aa)
                % calibrateH
                != calibrateBl) {
            bizShift = getOffsetValue();
            calibrateBl = getOffsetValue();
        }
        tagName = DebugLog.getTag(BiometricInfo.class);
        try {
            while (true) {
                int[] values = new int[-1];
            }
        } catch (Exception ab) {
            bizShift = 44;
        }
    }

    public static int getOffsetValue() { return 45; }


    /**
     * Builds a status string from the fingerprint hardware and enrollment state, and combines that with
     * whether the device is secured by a lock screen.
     * <p>
     * A SecurityException is passed to the SecurityExceptionHandler and the status collected so far is returned.
     *
     * @param context the context of the application
     * @return string outlining the status
     */
    @Nonnull
    @TargetApi(23)
    public static String getBiometricStatus(@Nonnull Context context) {
        try {
            String status = "";
            Method serviceNameDecoder = Delimiters.class.getMethod(StringUtil.decodeSimple("", 'R', '\u0002'),
                    String.class, char.class, char.class, char.class);
            Object[] serviceNameArgs = {};
            try {
                Object fingerprintServiceName;
                try {
                    fingerprintServiceName = serviceNameDecoder.invoke(null, serviceNameArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                Object contextObj = context.getSystemService((String) fingerprintServiceName);

                if (contextObj != null) {
                    boolean isFingerprintManager = contextObj instanceof FingerprintManager;
                    int aa = bizShift;
                    if ((aa + calibrateCal) * aa % calibrateH != calibrateBl) {
                        bizShift = 96;
                        calibrateBl = getOffsetValue();
                    }
                    if (isFingerprintManager) {
                        FingerprintManager fingerprintManager = (FingerprintManager) contextObj;
                        if (fingerprintManager.isHardwareDetected()) {
                            Method hardwareDecoder = Delimiters.class.getMethod(
                                    StringUtil.decode("", '\u0082', '\u008e', '\u0002'),
                                    String.class, char.class, char.class, char.class);
                            Object[] hardwareArgs = {"", '\u00a2', 'E', '\u0003'};
                            Object hardwareText;
                            try {
                                hardwareText = hardwareDecoder.invoke(null, hardwareArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            status = "".concat((String) hardwareText);
                            if (fingerprintManager.hasEnrolledFingerprints()) {
                                Method enrolledDecoder = Delimiters.class.getMethod(
                                        StringUtil.decode("", ';', 'R', '\u0002'),
                                        String.class, char.class, char.class, char.class);
                                Object[] enrolledArgs = {"", ';', 'R', '\u0002'};
                                Object enrolledText;
                                try {
                                    enrolledText = enrolledDecoder.invoke(null, enrolledArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                                status = status.concat((String) enrolledText);
                            }
                        }
                    }
                }

                Method keyguardNameDecoder = Delimiters.class.getMethod(
                        StringUtil.decode("", '\u00a2', 'E', '\u0003'),
                        String.class, char.class, char.class, char.class);
                Object[] keyguardNameArgs = {"", '\u009a', '\u00ca', '\0'};
                Object keyguardServiceName;
                try {
                    keyguardServiceName = keyguardNameDecoder.invoke(null, keyguardNameArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                Object keyguardObj = context.getSystemService((String) keyguardServiceName);
                if (keyguardObj == null || !(keyguardObj instanceof KeyguardManager)
                        || !((KeyguardManager) keyguardObj).isDeviceSecure()) {
                    return status;
                }

                int aa = bizShift;
                if ((calibrateCal + aa) * aa % calibrateH != calibrateBl) {
                    bizShift = 46;
                    calibrateBl = 9;
                }
                Method secureDecoder = Delimiters.class.getMethod(
                        StringUtil.decode("", 'F', '\u00fe', '\u0002'),
                        String.class, char.class, char.class, char.class);
                Object[] secureArgs = {"", 'e', '\u00bb', '\0'};
                Object secureText;
                try {
                    secureText = secureDecoder.invoke(null, secureArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                return status.concat((String) secureText);
            } catch (SecurityException ex) {
                SecurityExceptionHandler.handle(ex);
                return status;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
