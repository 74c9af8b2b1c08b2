/*
 * Launch screen that starts Amplitude analytics, logs a first-open or app-update event and hosts
 * SplashFragment. When the fragment calls onSuccessLoad, an in-app update check chooses the next
 * screen: an update-offer activity when a new version code comes back, or otherwise a destination
 * chosen from notification extras in the launch intent. Each route starts its target and then
 * finishes this activity, so the splash screen does not stay in the back stack.
 */
package ru.qualalio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.amplitude.api.Amplitude;

import java.util.ArrayList;

import ru.qualalio.android.InAppUpdate;
import ru.qualalio.android.R;
import ru.qualalio.android.data.models.InstallVersionData;
import ru.qualalio.android.databinding.ActivitySplashBinding;
import ru.qualalio.android.firebase.NotificationUtils;
import ru.qualalio.android.fragment.SplashFragment;
import ru.qualalio.android.helper.AmplitudeHelper;
import ru.qualalio.android.helper.SharedPrefsHelper;

public class SplashActivity extends AppCompatActivity implements SplashFragment.OnLoadListener {

	/**
	 * Extra key under which the offered version code is passed to the update-offer screen.
	 */
	public static String APP_VERSION_OFFERED_KEY = "app_version_offered";

	@Override
	public void onCreate( Bundle savedInstanceState ) {

		super.onCreate( savedInstanceState );

		Amplitude.getInstance( )
				 .initialize( this, "YOUR_AMPLITUDE_API_KEY" )
				 .enableForegroundTracking( getApplication( ) );

		logFirstOpenOrUpdate( );

		ActivitySplashBinding binding = DataBindingUtil.setContentView( this, R.layout.activity_splash );

		FragmentManager fragmentManager = getSupportFragmentManager( );

		androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction( );
		// SplashFragment loads in this container and reports back through onSuccessLoad.
		transaction.replace( binding.container.getId( ), new SplashFragment( ), "splash" );
		transaction.commit( );
	}

	@Override
	public void onSuccessLoad( ) {

		updateAppIfNeed( );
	}

	private void goToRefreshVersionGplayActivity( int version ) {

		Intent intent = new Intent( this, OfferRefreshAppVersionActivity.class );
		intent.putExtra( APP_VERSION_OFFERED_KEY, version );
		startActivity( intent );
		finish( );
	}

	private void startMainActivity( ) {

		Intent mainIntent = new Intent( this, MainActivity.class );
		startActivity( mainIntent );
		finish( );
	}

	/**
	 * With no saved version it logs first_open, with a different saved version it logs an update,
	 * and with an equal one it logs nothing. The saved value is overwritten in both logged cases,
	 * so each event is logged once per version.
	 */
	private void logFirstOpenOrUpdate( ) {

		SharedPrefsHelper helper = new SharedPrefsHelper( this );
		InstallVersionData version = helper.getObject( InstallVersionData.class );

		if ( version == null ) {
			//значит установилось только что
			helper.putObject( new InstallVersionData( "2.55.8.1.1.1.g" ) );
			AmplitudeHelper.log( getString( R.string.amp_first_open ) );
		} else if ( !"2.55.8.1.1.1.g".equals( version.getVersion( ) ) ) {
			//это обновление
			helper.putObject( new InstallVersionData( "2.55.8.1.1.1.g" ) );
			AmplitudeHelper.log( getString( R.string.amp_app_update ) );
		}

	}

	private void startNewsActivity( ) {

		startActivity( NotificationUtils.getInstance( getApplicationContext( ) )
										.createNewsIntent( ) );
		finish( );
	}

	private void startFeedbackMessagesActivity( ) {

		startActivity( NotificationUtils.getInstance( getApplicationContext( ) )
										.createFeedbackIntent( ) );
		finish( );
	}

	/**
	 * When a poll id is present, a task stack is built so that the cargo details screen sits
	 * beneath the poll, and going back from the poll leads to the details.
	 */
	private void startCargoDetailsActivity( String cargoId, String status, String pollId ) {

		final NotificationUtils notificationUtils = NotificationUtils.getInstance( this );

		//Готовим intent для отображения экрана с деталями посылки
		Intent cargoDetailsIntent = notificationUtils.createMainActivityIntent( cargoId, status );

		//Если пришел опрос
		if ( pollId != null ) {
			ArrayList< Intent > intents = new ArrayList<>( );
			intents.add( cargoDetailsIntent );

			// добавляем интент на открытие Опроса
			intents.add( PollActivity.getIntent( this, cargoId, pollId ) );

			// Формируем стек из интентов
			final TaskStackBuilder stackBuilder = TaskStackBuilder.create( this );
			for ( Intent intent : intents ) {
				stackBuilder.addNextIntent( intent );
			}
			stackBuilder.startActivities( );
		} else {
			startActivity( cargoDetailsIntent );
		}
		finish( );
	}

	private void startViewNewsActivity( long id, String title, String description ) {

		startActivity( NotificationUtils.getInstance( getApplicationContext( ) )
										.createViewNewsIntent( id, title, description ) );
		finish( );
	}

	/**
	 * Routes by the "type" and "id" extras. CARGO_STATUS needs a non-null id. For NEWS the id is
	 * parsed as a long, and a missing or non-numeric id throws and falls back to the news list.
	 * FEEDBACK opens the messages screen, and any other type, or no extras at all, opens the main
	 * screen.
	 */
	private void startSuitableActivity( ) {

		Bundle bundle = getIntent( ).getExtras( );

		if ( bundle != null ) {

			String typeString = bundle.getString( "type" );
			NotificationUtils.NotificationType type = NotificationUtils.NotificationType.getByString( typeString );

			final String id = bundle.getString( "id" );

			if ( id != null && type == NotificationUtils.NotificationType.CARGO_STATUS ) {
				startCargoDetailsActivity( id, bundle.getString( "status", "" ),
						bundle.getString( "poll" ) );
			} else if ( type == NotificationUtils.NotificationType.NEWS ) {
				try {
					startViewNewsActivity( Long.valueOf( id ), bundle.getString(
							"title" ), bundle.getString( "preview" ) );
				} catch ( Exception e ) {
					e.printStackTrace( );
					startNewsActivity( );
				}
			} else if ( type == NotificationUtils.NotificationType.FEEDBACK ) {
				startFeedbackMessagesActivity( );
			} else {
				startMainActivity( );
			}

		} else {
			startMainActivity( );
		}


	}

	private void updateAppIfNeed( ) {

		InAppUpdate.isNeedUpdateApp(this, (Integer newVersionCode) -> {
			// A version code of 0 means no update is needed.
			if ( newVersionCode != 0 ) {
				//если нужно обновление - отобразить окно с новой версией
				Log.d( "1788_n", "go to rfresh" );
				goToRefreshVersionGplayActivity( newVersionCode );

			} else {
				Log.d( "1788_n", "go to suit" );
				//если обновление не требуется - запускаем как обычно нужную страницу
				startSuitableActivity( );
			}
		} );
	}
}
