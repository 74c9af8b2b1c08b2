/*
 * Routes callbacks from several listener interfaces to static handlers that receive one stored
 * target object, choosing the handler by the integer kind set in the constructor. Each interface
 * method either switches on kind or ignores it when it has a single destination. It then casts
 * target and the argument to the types that branch expects and forwards the call. Target and kind
 * never change after construction and are shared by every method, so a caller must pair each kind
 * with a target of the matching type. Kind 1 of apply is the one branch with logic of its own: it
 * performs an HTTP POST and turns the outcome into a status result.
 */
package app.dispatch;

import android.content.Context;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.google.firebase.encoders.EncodingException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import ru.qualalio.android.AppMessaging;
import ru.qualalio.android.activity.calculator.PackageOptionsActivity;
import ru.qualalio.android.dialog.MainBottomMenuDialog;
import ru.qualalio.android.dialog.insurance.DialogInsurance;
import ru.qualalio.android.fragment.FragmentCargoCheckDate;
import ru.qualalio.android.fragment.FragmentCargoDetails;
import ru.qualalio.android.fragment.FragmentChangePhoneCode;
import ru.qualalio.android.fragment.FragmentNewEnterpreneurThirdPerson;
import ru.qualalio.android.fragment.FragmentNewEntityThirdPerson;
import ru.qualalio.android.fragment.FragmentNewIndividualThirdPerson;
import ru.qualalio.android.fragment.FragmentProfileSettings;
import ru.qualalio.android.fragment.auth.FragmentEnterPassword;
import ru.qualalio.android.fragment.auth.FragmentLogin;
import ru.qualalio.android.fragment.auth.FragmentRestorePassword;
import ru.qualalio.android.fragment.calculator.FragmentSelectAddress;
import ru.qualalio.android.fragment.calculator.FragmentSelectDepartmentAddress;
import ru.qualalio.android.fragment.calculator.datetimeintake.FragmentSelectDateTime;
import ru.qualalio.android.fragment.calculator.destination.FragmentSearchAddress;
import ru.qualalio.android.fragment.calculator.destination.FragmentSelectDestination;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderInfo;
import ru.qualalio.android.fragment.order.IssuanceOrdersListFragment;
import ru.qualalio.android.fragment.order.new_.NewOrderFragment;
import ru.qualalio.android.fragment.order.new_.NewOrderSmsFragment;
import ru.qualalio.android.fragment.personal.FragmentExtendedPersonalAreaDocument;
import ru.qualalio.android.fragment.poll.PollQuestionFragment;
import ru.qualalio.android.helper.MaterialEditTextFocusChangeListener;
import ru.qualalio.android.helper.SearchUtil;
import ru.qualalio.android.listeners.OnSuccessComplete;
import ru.qualalio.android.network.model.response.ProfileDescriptionResponse;
import ru.qualalio.android.network.model.response.SuggestResponse;
import ru.qualalio.android.network.model2.request.questions.CargoPollQuestionResponse;
import ru.qualalio.android.network.model2.response.CISAuthResponse;
import ru.qualalio.android.network.model2.response.DeliveryResponse;
import ru.qualalio.android.network.model2.response.IntakeDeliveryResponse;
import ru.qualalio.android.network.model2.response.IntakeResponse;
import ru.qualalio.android.network.model2.response.LoyaltyClientInfo;
import ru.qualalio.android.network.model2.response.MSGSendResponse;
import ru.qualalio.android.network.model2.response.OCR;

// Shared callback object: "kind" selects which target method a call is forwarded to.
public final class CallbackDispatcher implements u8.e, DialogInsurance.DoInsureListener, ag.a_2, ag.d_2, ag.c_2, MaterialEditTextFocusChangeListener.ValidFunction, ag.g_2, CalendarDatePickerDialogFragment.OnDateSetListener {
    /**
     * Selects the branch in apply, b, execute and run; a value that matches no case label in a
     * method falls to that method's default branch, so kind 3 sent to b reaches
     * PollQuestionFragment.
     */
    public final int kind;
    /**
     * Passed as the first argument to the handler; the class it must have depends on kind, and a
     * mismatch only shows up as a ClassCastException when the callback runs.
     */
    public final Object target;

    @Override
    public final Object apply(Object obj) throws IOException {
        // Kinds 1, 12 and 16 have their own cases; every other kind falls through to SearchUtil,
        // which gets target as a SuggestResult and obj as a List.
        switch (this.kind) {
            case 1:
                // Sends the gzipped request body and reads the server's response.
                m6.c_2 backend = (m6.c_2) this.target;
                m6.c_2.a_2 request = (m6.c_2.a_2) obj;
                Objects.requireNonNull(backend);
                o9.e.t("CctTransportBackend", "Making request to: %s", request.a);
                // request.a is the destination URL; when the server redirects, the caller gets the
                // new URL back instead of a followed response.
                HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
                // The connect timeout is 30 s, and the read timeout comes from backend.g;
                // HttpURLConnection takes both in milliseconds.
                httpURLConnection.setConnectTimeout(30000);
                httpURLConnection.setReadTimeout(backend.g);
                httpURLConnection.setDoOutput(true);
                // Redirects are not followed here, so that 301, 302 and 307 reach the status check
                // below with their Location header intact.
                httpURLConnection.setInstanceFollowRedirects(false);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", new Object[]{"3.0.0"}));
                // The request body is always written through a GZIP stream, so this header is set
                // unconditionally; Accept-Encoding lets the server reply gzipped too.
                httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                String apiKey = request.c;
                // The API key header is sent only when the request carries one; a null key leaves
                // it out.
                if (apiKey != null) {
                    httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                }
                // Both streams are resources, so closing the GZIP stream writes its trailer before
                // the connection stream closes, even when writing throws.
                try (OutputStream outputStream = httpURLConnection.getOutputStream();
                     OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                    backend.a.a(request.b, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                } catch (ConnectException | UnknownHostException exception) {
                    o9.e.y("CctTransportBackend", "Couldn't open connection, returning with 500", exception);
                    return new m6.c_2.b_2(500, (URL) null, 0);
                } catch (EncodingException | IOException exception) {
                    o9.e.y("CctTransportBackend", "Couldn't encode request, returning with 400", exception);
                    return new m6.c_2.b_2(400, (URL) null, 0);
                }
                // getResponseCode can still throw an IOException here; it is not caught and leaves
                // apply to the caller.
                int responseCode = httpURLConnection.getResponseCode();
                o9.e.J("Status Code: " + responseCode);
                o9.e.J("Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
                o9.e.J("Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
                // For example, a 307 reply with Location set yields a result of (307, that URL,
                // 0), while a missing Location makes the URL constructor throw
                // MalformedURLException. Other codes, such as 308 or 404, take the non-200 branch
                // and carry no URL.
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    return new m6.c_2.b_2(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0);
                } else if (responseCode != 200) {
                    return new m6.c_2.b_2(responseCode, (URL) null, 0);
                } else {
                    // Only an exact, case-sensitive "gzip" Content-Encoding triggers
                    // decompression; with any other value the raw stream is read.
                    try (InputStream inputStream = httpURLConnection.getInputStream();
                         InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                        // The third value of a 200 result is field a of what n6.j_2.a returns for
                        // a reader over the body, cast to n6.f_2; the error paths put 0 there.
                        return new m6.c_2.b_2(responseCode, (URL) null, ((n6.f_2) n6.j_2.a(new BufferedReader(new InputStreamReader(gZIPInputStream)))).a);
                    }
                }
            case 12:
                // Kinds 12 and 16 hand the response object to a method that takes the target and
                // return its result as the value of apply.
                return FragmentEnterPassword.fetchProfileData((FragmentEnterPassword) this.target, (CISAuthResponse) obj);
            case 16:
                return FragmentSelectDepartmentAddress.mapIntakeDeliveryResponse((FragmentSelectDepartmentAddress) this.target, (IntakeDeliveryResponse) obj);
            default:
                return SearchUtil.markTownsWithDepartments((SuggestResponse.SuggestResult) this.target, (List) obj);
        }
    }

    /**
     * Nothing is checked here; kind and target are stored as given, and the argument order is
     * target first, then kind.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void b(Object obj) {
        // Kinds 5, 7, 20, 21 and 24 receive a Throwable; the others receive a response object or,
        // for kind 18, a CharSequence. Any kind not listed goes to PollQuestionFragment.
        switch (this.kind) {
            case 5:
                FragmentCargoCheckDate.onTransferTermsFailed((FragmentCargoCheckDate) this.target, (Throwable) obj);
                return;
            case 7:
                FragmentChangePhoneCode.onResendUpdateFailed((FragmentChangePhoneCode) this.target, (Throwable) obj);
                return;
            case 11:
                FragmentProfileSettings.onRemovePhoneSuccess((FragmentProfileSettings) this.target, (ProfileDescriptionResponse) obj);
                return;
            case 13:
                FragmentLogin.onAuthResponse((FragmentLogin) this.target, (CISAuthResponse) obj);
                return;
            case 14:
                FragmentRestorePassword.onSendCodeResponse((FragmentRestorePassword) this.target, (MSGSendResponse) obj);
                return;
            case 15:
                FragmentSelectAddress.onIntakeCalculated((FragmentSelectAddress) this.target, (IntakeResponse) obj);
                return;
            case 17:
                FragmentSelectDateTime.onIntakePriceLoaded((FragmentSelectDateTime) this.target, (IntakeResponse) obj);
                return;
            case 18:
                FragmentSearchAddress.onQueryTyped((FragmentSearchAddress) this.target, (CharSequence) obj);
                return;
            case 19:
                FragmentSelectDestination.onDeliveryCalculated((FragmentSelectDestination) this.target, (DeliveryResponse) obj);
                return;
            case 20:
                FragmentCalculatorCargos.onRequestFailed((FragmentCalculatorCargos) this.target, (Throwable) obj);
                return;
            case 21:
                FragmentCalculatorFullInfo.onOrderCreateFailed((FragmentCalculatorFullInfo) this.target, (Throwable) obj);
                return;
            case 23:
                ((OnSuccessComplete) this.target).onComplete((LoyaltyClientInfo) obj);
                return;
            case 24:
                IssuanceOrdersListFragment.onCargoDeliveryError((IssuanceOrdersListFragment) this.target, (Throwable) obj);
                return;
            default:
                PollQuestionFragment.onQuestionsLoaded((PollQuestionFragment) this.target, (CargoPollQuestionResponse) obj);
                return;
        }
    }

    @Override
    public final Object d(Object ocr, Object flag) {
        // Ignores kind and always forwards to FragmentCargoDetails; flag is passed on as a
        // Boolean, so a null flag goes through unchanged.
        return FragmentCargoDetails.applyActiveIssuanceOrders((FragmentCargoDetails) this.target, (OCR) ocr, (Boolean) flag);
    }

    @Override
    public final boolean execute() {
        // Kinds 8 and 9 have their own cases; any other kind runs the phone check on a
        // FragmentNewIndividualThirdPerson target.
        switch (this.kind) {
            case 8:
                return FragmentNewEnterpreneurThirdPerson.isSurnameFieldValid((FragmentNewEnterpreneurThirdPerson) this.target);
            case 9:
                return FragmentNewEntityThirdPerson.isEmailValid((FragmentNewEntityThirdPerson) this.target);
            default:
                return FragmentNewIndividualThirdPerson.isPhoneValid((FragmentNewIndividualThirdPerson) this.target);
        }
    }

    @Override
    public final void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        // Ignores kind; the dialog and the three date parts go to NewOrderFragment unchanged.
        NewOrderFragment.onStartDateSet((NewOrderFragment) this.target, dialog, year, monthOfYear, dayOfMonth);
    }

    @Override
    public final void onClickInsure() {
        // Ignores kind, like onDateSet, d and onSuccess, so any instance whose onClickInsure is
        // called must hold a PackageOptionsActivity.
        PackageOptionsActivity.enableFragileRfRfInsurance((PackageOptionsActivity) this.target);
    }

    @Override
    public final void onSuccess(Object token) {
        // Ignores kind; the token is cast to String and given to AppMessaging.saveToken, with
        // target passed as the Context.
        AppMessaging.saveToken((Context) this.target, (String) token);
    }

    @Override
    public final void run() {
        // Kinds 4, 22 and 26 have their own cases; every other kind dismisses the loading wheel of
        // a FragmentExtendedPersonalAreaDocument target.
        switch (this.kind) {
            case 4:
                MainBottomMenuDialog.finishCisLoading((MainBottomMenuDialog) this.target);
                return;
            case 22:
                FragmentCalculatorSenderInfo.dismissInitLoadingWheel((FragmentCalculatorSenderInfo) this.target);
                return;
            case 26:
                NewOrderSmsFragment.onConfirmFinished((NewOrderSmsFragment) this.target);
                return;
            default:
                FragmentExtendedPersonalAreaDocument.dismissLoadingWheel((FragmentExtendedPersonalAreaDocument) this.target);
                return;
        }
    }
}
