/*
 * Shared fragment and menu helpers: one replaces a menu's items with a single always-shown close
 * action, two style the hosting BaseActivity's action bar in one chained call and turn on the
 * fragment's options menu, and one finishes a login by storing credentials from a profile
 * response. The login path resets stored credentials, fills user and OAuth data, logs the auth
 * event and registers the device for push, returning true; if apiKey or accessToken is null or
 * empty it stores nothing, reports the gap and shows an error alert, returning false.
 */
package ru.qualalio.android.extensions

import android.content.Context
import android.view.Menu
import android.view.MenuItem

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ru.qualalio.android.CrashHelper
import ru.qualalio.android.R
import ru.qualalio.android.activity.base.BaseActivity
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.data.AuthType
import ru.qualalio.android.data.OAuthData
import ru.qualalio.android.data.UserData
import ru.qualalio.android.helper.AmplitudeHelper
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.network.model.response.ProfileDataResponse
import ru.qualalio.android.network.service.CredentialsProvider
import ru.qualalio.android.network.service.NetworkService

/**
 * Clears the menu first, so any items added before are dropped and the close item is the only one.
 */
fun Menu.addCloseItem(context: Context, @StringRes titleRes: Int = R.string.close, @DrawableRes iconRes: Int = R.drawable.zzz_close, @ColorRes iconColorRes: Int = R.color.colorAccent): MenuItem {
    clear()
    val menuItem = add(titleRes).setIcon(
            drawables.DrawableTints.getTintedDrawable(context,iconRes,iconColorRes)
    )
    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    return menuItem
}

/**
 * Does nothing, not even enabling the options menu, when the hosting activity is not a
 * BaseActivity.
 */
fun BaseFragment.initActionBarWithBackButton(){
    (requireActivity() as? BaseActivity)?.let { activity ->
        activity.
        setActionBarColorResId(R.color.transparent).
        setActionBarTitle("").
        setStatusBarColorResId(R.color.colorSecondary).
        setActionBarTitleTextViewColorResId(R.color.ab_title_color).
        setHomeIconColoredResId(R.drawable.zzz_arrow_left,R.color.colorAccent).
        showActionBar()
        setHasOptionsMenu(true)
    }
}

/**
 * Same styling as the back-button variant, but hides the home button instead of tinting an arrow.
 */
fun BaseFragment.initActionBarWithOnlyCloseMenuItem(){
    (requireActivity() as? BaseActivity)?.let { activity ->
        activity.
        setActionBarColorResId(R.color.transparent).
        setActionBarTitle("").
        setStatusBarColorResId(R.color.colorSecondary).
        setActionBarTitleTextViewColorResId(R.color.ab_title_color).
        hideHomeButton().
        showActionBar()
        setHasOptionsMenu(true)
    }
}

fun BaseFragment.userLoginSuccess(authType: AuthType, profileDataResponse: ProfileDataResponse): Boolean {
    if (profileDataResponse.apiKey?.isNotEmpty() == true && profileDataResponse.accessToken?.isNotEmpty() == true) {
        val context = requireContext()
        // Credentials state is reset before the new values below are written.
        CredentialsProvider.with(context).resetState()
        UserData.create(context).fillFromProfileResponse(profileDataResponse)
        // Two tokens are kept: a basic auth token built from login and apiKey, and the accessToken
        // stored as is; the empty-string fallback never applies since the check above ensures a
        // non-empty value.
        OAuthData.create(context)
                .setAccessToken(OAuthData.createBasicAuthToken(profileDataResponse.login, profileDataResponse.apiKey))
        OAuthData.create(context)
                .setAccessTokenV21(profileDataResponse.accessToken
                        ?: "")
        AmplitudeHelper.logAuth(context, profileDataResponse.apiKey, authType, profileDataResponse.login)
        // Push registration is fire-and-forget: the returned disposable is not kept, and the
        // method returns true without waiting for it.
        NetworkService.with(context)
                .registerDevicePush()
                .compose(RxUtils.ui())
                .subscribe()

        return true
    } else {
        // only report which credentials are missing, never their values
        CrashHelper.recordException(
                IllegalArgumentException(
                        "в ответ на запрос auth/createkey пришли не все данные: " +
                                "apiKey empty=${profileDataResponse.apiKey.isNullOrEmpty()}, " +
                                "accessToken empty=${profileDataResponse.accessToken.isNullOrEmpty()}"
                )
        )
        // The alert needs the fragment still attached, as requireContext throws otherwise.
        requireContext().showErrorAlert(message = getString(R.string.unknow_err))
        return false
    }
}
