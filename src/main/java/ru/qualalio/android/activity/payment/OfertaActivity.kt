/*
 * Shows the offer screen from its layout and finishes the activity when the cross image is tapped.
 */
package ru.qualalio.android.activity.payment

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import ru.qualalio.android.R

class OfertaActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_oferta)

        findViewById<ImageView>(R.id.activityOfertaCrossIv).setOnClickListener {
            finish()
        }

    }
}
