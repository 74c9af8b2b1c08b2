/*
 * Shows an SMS code entry screen for one cargo's OCR record, sends the entered code for
 * verification and runs a per-cargo countdown before the code can be resent. The static launcher
 * puts the OCR object in a static field and the cargo GUID in the intent, and onCreate closes the
 * screen at once if that OCR is absent. Each cargo's resend deadline is saved in UserData as a
 * JSON map of GUID to absolute epoch milliseconds, so reopening the screen resumes the remaining
 * wait. Resend and verify calls run through the network service on the UI scheduler and are held
 * in a composite disposable that is cleared on destroy. A successful verification removes the
 * cargo's deadline and returns RESULT_OK.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import ru.qualalio.android.App;
import ru.qualalio.android.CrashHelper;
import ru.qualalio.android.R;
import ru.qualalio.android.data.UserData;
import ru.qualalio.android.data.models.APIEvents;
import ru.qualalio.android.databinding.ActivitySmsInputCargoBinding;
import ru.qualalio.android.helper.DialogServerLoadError;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.helper.NetworkMonitor;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.network.jsonrpc.JsonRPCError;
import ru.qualalio.android.network.model2.request.CISCodeSendRequest;
import ru.qualalio.android.network.model2.request.CISCodeVerifyRequest;
import ru.qualalio.android.network.model2.response.CISStatusResponse;
import ru.qualalio.android.network.model2.response.MSGSendResponse;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.android.view.PinEntryEditText;

@Deprecated
public class SmsInputActivity extends AppCompatActivity {

    /**
     * Intent extra key for the cargo GUID; the same value is the key into the saved timer map.
     */
    public static final String CARGO_GUID = "cargo_guid";
    /**
     * Request code the launching activity receives back with the result.
     */
    public static final int REQUEST_CODE = 6269;
    private static final String FIREBASE_SCREEN_NAME = "entering_code_from_sms";
    /**
     * Static and set only by startActivityForSmsInputResult, so every instance shares it; onCreate
     * and the request builders need it to be non-null.
     */
    private static OCR ocr;
    public LoadingWheel loadingWheel;
    /**
     * Remaining countdown from the latest tick, in milliseconds.
     */
    private long currentMillisec = 0;
    private DialogServerLoadError dialogServerError;
    private ActivitySmsInputCargoBinding mBinding;
    /**
     * Cargo GUID to absolute deadline in epoch milliseconds; it becomes null when nothing has been
     * saved yet.
     */
    private Map<String, Long> timerSet = new HashMap<>();
    private CountDownTimer timer = null;
    private final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable( );
    private CISCodeSendRequest cisCodeSendRequest;
    private CISCodeVerifyRequest cisCodeVerifyRequest;
    /**
     * Asks the server for a new SMS code for the current OCR; on success the countdown restarts at
     * 30 seconds.
     */
    public View.OnClickListener resendSmsCode = new View.OnClickListener( ) {
        @Override
        public void onClick( View view ) {

            loadingWheel.show( );
            final APIEvents apiEvents = new APIEvents( );
            apiEvents.setAlias( "OCRCargoOnlineRegistration" );
            cisCodeSendRequest = new CISCodeSendRequest( apiEvents, ocr );
            compositeDisposable.add(
                    NetworkServiceV2_1.with( SmsInputActivity.this )
                                      .api( )
                                      .cisSendSMSCode( cisCodeSendRequest )
                                      .compose( RxUtils.ui( ) )
                                      .subscribe( SmsInputActivity.this::handleSendResponse, SmsInputActivity.this::handleSendError ) );
        }
    };

    /**
     * Restarting the countdown through createTimer also cancels any timer still running.
     */
    void handleSendResponse( MSGSendResponse response ) throws Exception {

            loadingWheel.dismiss( );
            createTimer( 30000L );
        }

    void handleSendError( Throwable throwable ) throws Exception {

            loadingWheel.dismiss( );
            App.toast( FIREBASE_SCREEN_NAME, throwable );
        }

    /**
     * Retry callback for the server-error dialog: it shows the dialog again only while the network
     * is still unavailable.
     */
    void showDialogIfOffline( ) {

        if ( !NetworkMonitor.getInstance( this )
                            .isNetworkAvailable( ) ) {
            dialogServerError.show( );
        }
    }


    /**
     * Reads the cargo index from ocr, so this must run only after onCreate has checked that ocr is
     * not null.
     */
    private DialogServerLoadError createDialogServerError( ) {

        return DialogServerLoadError.create( this,
                                             FIREBASE_SCREEN_NAME,
                                             this::showDialogIfOffline,
                                             this::finish,
                                             ocr.getCargo( ).getCargoIndex( ) );
    }

    private void crashlyticsLog( String text ) {

        CrashHelper.log( text );
    }

    /**
     * Returns null when nothing has been saved. If the JSON cannot be parsed, the exception is
     * printed and the empty map created before the try is returned.
     */
    public Map< String, Long > getSignPersonalTimerArrayList( ) {

        Gson gson = new Gson( );
        String json = UserData.create( this )
                              .getSignPersonalTimerParam( );
        ObjectMapper mapper = new ObjectMapper( );
        Map< String, Long > timerSet = new HashMap<>( );
        if ( json == null ) {
            return null;
        }
        try {
            timerSet = mapper.readValue( json,
                                                                 new TypeReference< Map< String, Long > >( ) {
                                                                 } );
        } catch ( IOException e ) {
            e.printStackTrace( );
        }
        return timerSet;
    }

    /**
     * Only one timer may update the views, so the previous one is cancelled first. On each
     * one-second tick the resend button is hidden, the remaining seconds are shown, and the whole
     * map is saved with this GUID's deadline set to now plus the time left. For example, a tick at
     * time T with 12000 ms left stores T+12000.
     */
    private void createTimer( Long time ) {

        if ( timer != null ) {
            timer.cancel( );
        }
        // Reloads the saved map so that deadlines written for other cargos are kept when this one
        // is saved.
        timerSet = getSignPersonalTimerArrayList( );
        timer = new CountDownTimer( time, 1000 ) {
            public void onTick( long millisUntilFinished ) {

                mBinding.hintResend.setVisibility( View.VISIBLE );
                mBinding.containerResend.setVisibility( View.GONE );
                String string = getString( R.string.resend_sms_code, millisUntilFinished / 1000 );
                mBinding.hintResend.setText( string );
                currentMillisec = millisUntilFinished;
                if ( timerSet == null ) {
                    timerSet = new HashMap<>( );
                }
                timerSet.put( getIntent( ).getStringExtra( CARGO_GUID ),
                              System.currentTimeMillis( ) + currentMillisec );
                Gson gson = new Gson( );
                String json = gson.toJson( timerSet );
                UserData.create( SmsInputActivity.this )
                        .setSignPersonalTimerParam( json );
                // Connectivity is checked on every tick, and the server-error dialog is shown for
                // as long as the device is offline.
                if ( !NetworkMonitor.getInstance( SmsInputActivity.this )
                                    .isNetworkAvailable( ) ) {
                    dialogServerError.show( );
                    crashlyticsLog(
                            "нет интернета, "
                                    + string
                                    + " отображаем сообщение \"Сервер не отвечает\"" );
                }
            }

            // The saved deadline stays in place and is now in the past, so a later onCreate
            // computes a wait of 0 and shows the resend button at once.
            public void onFinish( ) {

                mBinding.containerResend.setVisibility( View.VISIBLE );
                mBinding.hintResend.setVisibility( View.GONE );
                if ( !NetworkMonitor.getInstance( SmsInputActivity.this )
                                    .isNetworkAvailable( ) ) {
                    crashlyticsLog(
                            "нет интернета, отсчет закончен, отображаем сообщение \"Сервер не отвечает\"" );
                    dialogServerError.show( );
                } else {
                    crashlyticsLog(
                            "отсчет закончен, скрываем сообщение \"Сервер не отвечает\"" );
                    dialogServerError.hide( );
                }
            }
        };
        timer.start( );
    }



    /**
     * The activity passed in must be an EditingInfoSignActivity, or the cast throws
     * ClassCastException. The OCR goes in a static field because the intent carries only its GUID.
     */
    public static void startActivityForSmsInputResult( Activity activity, final OCR ocr ) {

        Intent intent = new Intent( activity, SmsInputActivity.class );
        intent.putExtra( CARGO_GUID, ocr.getCargo( )
                                        .getGuid( ) );
        SmsInputActivity.ocr = ocr;
        ( ( EditingInfoSignActivity ) activity ).startActivityForResult( intent, REQUEST_CODE );
    }


    @Override
    public void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );
        // When the launcher has not run in this process, ocr is null and the screen closes before
        // any code reads it.
        if ( ocr == null ) {
            finish( );
            return;
        }
        mBinding = DataBindingUtil.setContentView( this, R.layout.activity_sms_input_cargo );
        invalidateSearchView( );
        dialogServerError = createDialogServerError( );
        timerSet = getSignPersonalTimerArrayList( );
        // Initial wait: if a deadline is saved for this GUID, the wait is the deadline minus now,
        // or 0 once the deadline has passed; with no entry it is 30000. For example, a deadline
        // 8000 ms ahead gives an 8000 ms countdown, and an expired one finishes at once.
        createTimer( timerSet != null && timerSet.get( getIntent( ).getStringExtra( CARGO_GUID ) ) != null
                     ? timerSet.get( getIntent( ).getStringExtra( CARGO_GUID ) ) > System.currentTimeMillis( )
                       ? timerSet.get( getIntent( ).getStringExtra( CARGO_GUID ) ) - System.currentTimeMillis( ) : 0
                     : 30000 );

        if ( getIntent( ) != null ) {
            invalidateToolbar( );
        }
        loadingWheel = LoadingWheel.createLoadingWheel( this );
        // Shared by every verify request sent from the PIN listener below.
        final APIEvents apiEvents = new APIEvents( );
        apiEvents.setAlias( "OCRCargoOnlineRegistration" );
        mBinding.resend.setOnClickListener( resendSmsCode );

        final PinEntryEditText txtPinEntry = mBinding.txtPinEntry;
        if ( txtPinEntry != null ) {
            // Verification starts as soon as the PIN view reports that a complete code has been
            // entered.
            txtPinEntry.setOnPinEnteredListener( new PinEntryEditText.OnPinEnteredListener( ) {
                @Override
                public void onPinEntered( CharSequence str ) {

                    loadingWheel.show( );
                    cisCodeVerifyRequest = new CISCodeVerifyRequest( str.toString( ), apiEvents, ocr );
                    compositeDisposable.add(
                            NetworkServiceV2_1.with( SmsInputActivity.this )
                                              .api( )
                                              .cisVerifySMSCode( cisCodeVerifyRequest )
                                              .compose( RxUtils.ui( ) )
                                              .subscribe( SmsInputActivity.this::onPinResponse, SmsInputActivity.this::onPinError ) );
                }
            } );
        }
    }

    /**
     * On success this cargo's deadline is removed, the map is saved and the screen closes with
     * RESULT_OK. Otherwise an invalid-code message is shown and the PIN field is cleared so the
     * user can try again.
     */
    void onPinResponse( CISStatusResponse response ) throws Exception {

                    loadingWheel.dismiss( );
                    if ( response.isSuccess( ) ) {
                        timerSet = getSignPersonalTimerArrayList( );
                        if ( timerSet == null ) {
                            timerSet = new HashMap<>( );
                        }
                        // The map is saved whether or not an entry was removed.
                        if ( timerSet.get( getIntent( ).getStringExtra( CARGO_GUID ) ) != null ) {
                            timerSet.remove( getIntent( ).getStringExtra( CARGO_GUID ) );
                        }
                        Gson gson = new Gson( );
                        String json = gson.toJson( timerSet );
                        UserData.create( SmsInputActivity.this ).setSignPersonalTimerParam( json );
                        setResult( Activity.RESULT_OK );
                        finish( );
                    } else {
                        App.toast( FIREBASE_SCREEN_NAME, R.string.invalid_sms_code );
                        mBinding.txtPinEntry.setText( ( CharSequence ) null );
                    }
                }

    /**
     * A JSON-RPC error with code -33704 is reported as an invalid code, and any other error shows
     * the throwable's localized message; the PIN field is cleared in both cases.
     */
    void onPinError( Throwable throwable ) throws Exception {

                    loadingWheel.dismiss( );
                    JsonRPCError jsonRPCError = JsonRPCError.getFromThrowable( throwable );
                    if ( jsonRPCError != null && jsonRPCError.getCode( ) == -33704 ) {
                        App.toast( FIREBASE_SCREEN_NAME, R.string.invalid_sms_code );
                    } else {
                        App.toast( FIREBASE_SCREEN_NAME, throwable.getLocalizedMessage( ) );
                    }
                    mBinding.txtPinEntry.setText( ( CharSequence ) null );
                }

    @Override
    public void onDestroy( ) {

        super.onDestroy( );
        // Disposing pending calls stops their handlers from running against the views of a
        // destroyed activity.
        compositeDisposable.clear( );
        // Stops the ticks, which would otherwise keep writing preferences and touching the
        // binding.
        if ( timer != null ) {
            timer.cancel( );
        }
    }

    private void invalidateSearchView( ) {
    }

    private void invalidateToolbar( ) {

        mBinding.backButton.setOnClickListener( view -> onBackPressed( ) );
    }

	public enum ChooseType {
        SENDER,
        RECEIVER,
        THIRD_PERSON,
        AUTHOR
    }

}
