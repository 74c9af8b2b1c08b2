/*
 * Starts other apps through implicit intents: the dialler, maps, Telegram and WhatsApp chats, the
 * app's market page and email clients. The messenger helpers check the package manager first. When
 * the app is absent, they fall back to a web link or to an intent not bound to one package.
 */
package ru.qualalio.android.helper

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.core.app.ShareCompat

import java.util.Locale

import ru.qualalio.android.App
import ru.qualalio.android.extensions.isInstalled

object IntentHelper {

    private const val TELEGRAM_PACKAGE_NAME = "org.telegram.messenger"
    private const val TELEGRAM_APP_CHAT_LINK = "tg://resolve?domain=support_bot"
    private const val TELEGRAM_WEB_CHAT_LINK = "http://www.telegram.me/support_bot"

    private const val WHATSAPP_PACKAGE_NAME = "com.whatsapp"
    private const val WHATSAPP_CHAT_LINK = "https://api.whatsapp.com/send?phone=+79990000000&text&app_absent=0"

    private const val MARKET_PEC_PAGE = "market://details?id=ru.qualalio.android"

    fun openDialler(context: Context, @StringRes phoneResId: Int) {
        openDialler(context, context.getString(phoneResId))
    }

    @JvmStatic
    fun openDialler(context: Context, phone: String) {
        // ACTION_DIAL only fills the number into the dialler; the user still places the call.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = "tel:$phone"
        intent.data = Uri.parse(data)
        context.startActivity(intent)
    }

    @JvmStatic
    fun openMap(context: Context, lat: Double, lon: Double) {
        // Locale.ENGLISH keeps the dot as the decimal separator, so 55.75 and 37.62 give
        // geo:55.750000,37.620000.
        val uri = String.format(Locale.ENGLISH, "geo:%f,%f", lat, lon)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        context.startActivity(intent)
    }

    @JvmStatic
    fun route(context: Context, label: String, lat: Double, lon: Double) {
        // Uri.encode escapes the comma and parentheses, so the query travels whole, as in
        // 55.75,37.62(Office).
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("geo:?q=" + Uri.encode("$lat,$lon($label)"))
        )
        context.startActivity(intent)
    }

    @JvmStatic
    fun route(context: Context, lat: Double, lon: Double) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://maps.google.com/maps?daddr=$lat,$lon")
        )
        context.startActivity(intent)
    }

    @JvmStatic
    fun openTelegram(appCompatActivity: Activity) {
        // An installed Telegram gets the tg: deep link; otherwise the web link opens in whatever
        // app handles http.
        val telegramChatLink = if (appCompatActivity.packageManager.isInstalled(
                TELEGRAM_PACKAGE_NAME
            )
        ) {
            TELEGRAM_APP_CHAT_LINK
        } else {
            TELEGRAM_WEB_CHAT_LINK
        }

        appCompatActivity.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(telegramChatLink)
            )
        )
    }

    @JvmStatic
    fun openWhatsapp(appCompatActivity: Activity) {
        val whatsappProvider = Intent(Intent.ACTION_VIEW)
        whatsappProvider.data = Uri.parse(WHATSAPP_CHAT_LINK)
        // Pinning the package sends the link straight to WhatsApp. Without it, any handler of the
        // https link may respond.
        if (appCompatActivity.packageManager.isInstalled(WHATSAPP_PACKAGE_NAME)) {
            whatsappProvider.setPackage(WHATSAPP_PACKAGE_NAME)
        }
        appCompatActivity.startActivity(whatsappProvider)
    }

    fun Activity.openMarketActivity() {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_PEC_PAGE))
        // NEW_TASK starts the market page in its own task.
        market.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // A null result leaves the intent implicit, so the system resolves any market handler.
        market.component = getMarketComponentName(market)
        startActivity(market)
    }

    /**
     * The suppression covers queryIntentActivities(Intent, int), which is deprecated on newer API
     * levels.
     */
    @Suppress("DEPRECATION")
    private fun getMarketComponentName(marketIntent: Intent): ComponentName? {
        val ctx = App.getContext()
        val pm = ctx.packageManager
        val otherApps = pm.queryIntentActivities(marketIntent, 0)
        // Picks the first resolved activity from the com.android.vending package and turns it into
        // an explicit component.
        val info = otherApps.firstOrNull { it.activityInfo.applicationInfo.packageName == "com.android.vending" }
        val activityInfo = info?.activityInfo
        return activityInfo?.run { ComponentName(applicationInfo.packageName, name) }
    }

    @JvmStatic
    fun openEmailClient(activity: Activity, email: String) {
        // The message/rfc822 type narrows the chooser to apps that accept email.
        ShareCompat.IntentBuilder(activity)
            .setType("message/rfc822")
            .addEmailTo(email)
            .startChooser()
    }

}
