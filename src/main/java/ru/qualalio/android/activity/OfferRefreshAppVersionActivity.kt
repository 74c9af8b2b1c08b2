/*
 * Stores the offered version as shown, then waits for the user's choice between updating and
 * later. Later goes straight to MainActivity. Update hands over to InAppUpdate and continues
 * either in its callback or in onActivityResult under REQUEST_CODE_UPDATE. Every path ends in
 * startMainActivity, which also finishes this screen.
 */
package ru.qualalio.android.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ru.qualalio.android.InAppUpdate
import ru.qualalio.android.R
import ru.qualalio.android.SharedPreferencesManager
import ru.qualalio.android.listeners.OnSuccessComplete

/**
 * Matched in onActivityResult to tell the update flow's answer from other results.
 */
private const val REQUEST_CODE_UPDATE = 1788

/**
 * Offers the new app version found in the store; either choice continues to the main screen.
 */
class OfferRefreshAppVersionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offer_refresh_app_version)

        // Remembered so the same version is not offered on the next start.
        val version = intent.getIntExtra(SplashActivity.APP_VERSION_OFFERED_KEY, 0)
        SharedPreferencesManager.setAppVersionShowedToUser(version)

        findViewById<TextView>(R.id.offer_refresh_update_button)?.setOnClickListener { onUpdateClick() }
        findViewById<TextView>(R.id.offer_refresh_later_button)?.setOnClickListener { startMainActivity() }
    }

    private fun onUpdateClick() {
        // A false result means the update flow did not start, so the main screen opens at once. On
        // true the screen waits for onActivityResult.
        InAppUpdate.requestToUpdate(this, REQUEST_CODE_UPDATE, object : OnSuccessComplete<Boolean> {
            override fun onComplete(result: Boolean) {
                if (!result) {
                    startMainActivity()
                }
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code of the update flow, accepted or cancelled, continues to the main screen.
        if (requestCode == REQUEST_CODE_UPDATE) {
            startMainActivity()
        }
    }

    private fun startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finished so that back from MainActivity does not return to this offer.
        finish()
    }
}
