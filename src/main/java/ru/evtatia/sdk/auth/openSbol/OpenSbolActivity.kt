/*
 * Hands off to an external flow through openSbol and waits for a deeplink to come back, using the
 * return URL, OAuth code parameters and optional dialog text that createIntent packs as extras.
 * User and lifecycle events become OpenSbol actions sent to a StateViewModel. Its states set the
 * window dimming and which flipper child is shown. Its effects either launch openSbol or finish
 * the activity, optionally returning the deeplink Uri with RESULT_OK. The actionSent flag
 * separates the first onResume, which starts the flow, from later resumes and onNewIntent, which
 * report whether a deeplink has arrived.
 */
package ru.evtatia.sdk.auth.openSbol

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.WindowManager

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import viewmodel.StateViewModel

import ru.qualalio.android.R
import ru.evtatia.sdk.auth.api.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.openSbol.impl.OpenSbolViewModelFactoryImpl
import ru.evtatia.sdk.auth.openSbol.prefs.OpenSbolPrefs
import ru.evtatia.sdk.auth.openSbol.prefs.OpenSbolPrefsImpl
import ru.evtatia.sdk.auth.ui.AlertDialog
import ru.evtatia.sdk.auth.ui.EmptyStateLargeView
import ru.evtatia.sdk.auth.ui.TopBarDefault
import ru.evtatia.sdk.auth.utils.openSbol
import ru.evtatia.sdk.gui.dialog.YmAlertDialog
import ru.evtatia.sdk.gui.widget.StateFlipViewGroup
import ru.evtatia.sdk.march.observe

class OpenSbolActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_SBER_RETURN_URL = "ru.evtatia.sdk.auth.openSbol.sberReturnUrl"
        private const val EXTRA_SBER_OAUTH_PARAMETERS = "ru.evtatia.sdk.auth.openSbol.sberOauthCodeParameters"
        private const val EXTRA_SBER_DIALOGUE_TEXT = "ru.evtatia.sdk.auth.openSbol.sberOauthDialogText"

        /**
         * Packs everything showEffect needs for Open. sberDialogText may be null, and showState
         * then uses a string resource instead; the parameters are read back with
         * getParcelableExtra.
         */
        fun createIntent(
            context: Context,
            parameters: SberOauthCodeParameters,
            sberReturnUrl: String,
            sberDialogText: String?
        ): Intent {
            return Intent(context, OpenSbolActivity::class.java).apply {
                putExtra(EXTRA_SBER_RETURN_URL, sberReturnUrl)
                putExtra(EXTRA_SBER_OAUTH_PARAMETERS, parameters)
                putExtra(EXTRA_SBER_DIALOGUE_TEXT, sberDialogText)
            }
        }
    }

    // начальное действие уже отправлено во вьюмодель
    private var actionSent = false

    private val viewModelFactory: ViewModelProvider.Factory by lazy { OpenSbolViewModelFactoryImpl() }

    /**
     * The viewModels delegate keeps the view model in the activity's ViewModelStore, so it
     * survives configuration changes even though actionSent does not.
     */
    val viewModel: StateViewModel<OpenSbol.State, OpenSbol.Action, OpenSbol.Effect> by viewModels { viewModelFactory }

    /**
     * These lookups are nullable, so if the layout lacks one of these ids, the calls that use it
     * are skipped through ?.
     */
    private val stateFlipper: StateFlipViewGroup? by lazy { findViewById(R.id.stateFlipper) }
    private val waitingView: EmptyStateLargeView? by lazy { findViewById(R.id.waiting) }
    private val topBar: TopBarDefault? by lazy { findViewById(R.id.top_bar) }
    private val prefs: OpenSbolPrefs by lazy { OpenSbolPrefsImpl.getOpenSbolPrefs(this) }

    private fun showState(state: OpenSbol.State) {
        when (state) {
            is OpenSbol.State.OpenSbolDialog -> {
                // Copying the current attributes first keeps every other window setting. Here the
                // background is dimmed to 0.6 behind the dialog, while Empty and Waiting set it
                // back to 0.
                val params = WindowManager.LayoutParams()
                params.copyFrom(window.attributes)
                params.dimAmount = 0.6f
                window.attributes = params

                stateFlipper?.let { it.displayChild(it.content) }
                val dialogText = intent.getStringExtra(EXTRA_SBER_DIALOGUE_TEXT)
                val dialogContent = YmAlertDialog.DialogContent(
                    message = dialogText ?: getString(R.string.auth_loading_sber_dialog_title),
                    positiveButtonText = getString(R.string.auth_loading_sber_dialog_ok),
                    negativeButtonText = getString(R.string.auth_loading_sber_dialog_cancel)
                )
                val alertDialog = AlertDialog.create(supportFragmentManager, dialogContent)
                alertDialog.attachListener(object : YmAlertDialog.DialogListener {
                    // Dismissing the dialog sends Cancel to the view model.
                    override fun onDismiss() {
                        viewModel.handleAction(OpenSbol.Action.Cancel)
                    }

                    override fun onPositiveClick() {
                        // Storing shouldSkipDialog means a later first onResume sends Open
                        // straight away and skips this dialog.
                        viewModel.handleAction(OpenSbol.Action.Open)
                        prefs.shouldSkipDialog = true
                    }

                    override fun onNegativeClick() {
                        // nop
                    }
                })
                alertDialog.show(supportFragmentManager)
            }
            is OpenSbol.State.Empty -> {
                val params = WindowManager.LayoutParams()
                params.copyFrom(window.attributes)
                params.dimAmount = 0f
                window.attributes = params
                stateFlipper?.let { it.displayChild(it.content) }
            }
            is OpenSbol.State.Waiting -> {
                val params = WindowManager.LayoutParams()
                params.copyFrom(window.attributes)
                params.dimAmount = 0.0f
                window.attributes = params
                // Waiting shows the flipper's empty state. Its action listener, set in onCreate,
                // sends Open again.
                stateFlipper?.showEmptyState()
            }
        }
    }

    private fun showEffect(effect: OpenSbol.Effect) {
        when (effect) {
            is OpenSbol.Effect.Finish -> finish()
            is OpenSbol.Effect.FinishWithData -> {
                val data = effect.data
                val resultIntent = Intent()
                resultIntent.data = data
                setResult(RESULT_OK, resultIntent)
                finish()
            }
            is OpenSbol.Effect.Open -> {
                val sberReturnUrl =
                    intent.getStringExtra(EXTRA_SBER_RETURN_URL)
                val oauthCodeParameters = intent.getParcelableExtra<SberOauthCodeParameters?>(
                    EXTRA_SBER_OAUTH_PARAMETERS
                )

                // If either extra is missing, Open is turned into Cancel instead of launching
                // openSbol.
                if (sberReturnUrl != null && oauthCodeParameters != null) {
                    openSbol(this, oauthCodeParameters, sberReturnUrl)
                } else {
                    viewModel.handleAction(OpenSbol.Action.Cancel)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_open_sbol)

        // States go to showState and effects to showEffect, and the last callback ignores its
        // argument.
        viewModel.observe(this, ::showState, ::showEffect) { _ -> }

        setSupportActionBar(topBar?.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }

        waitingView?.setActionListener {
            viewModel.handleAction(OpenSbol.Action.Open)
        }
    }

    override fun onResume() {
        super.onResume()

        // Any resume after the first one means the user came back from the external flow, so the
        // deeplink check runs after a 300 ms delay.
        if (actionSent) {
            //дадим время на передачу интента вв активити при делинке
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    waitForDeeplink()
                }, 300
            )
        } else if (prefs.shouldSkipDialog) {
            // A user who confirmed the dialog earlier skips it, and Open is sent directly.
            viewModel.handleAction(OpenSbol.Action.Open)
            actionSent = true
        } else {
            viewModel.handleAction(OpenSbol.Action.ShowDialog)
            actionSent = true
        }
    }

    private fun waitForDeeplink() {
        // WaitForDeeplink is sent only when the current intent still has no data. Because
        // onNewIntent copies the incoming Uri into this.intent, a deeplink that arrived during the
        // delay suppresses it.
        intent?.data ?: viewModel.handleAction(OpenSbol.Action.WaitForDeeplink)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Copying the Uri into the activity's own intent is what lets the delayed waitForDeeplink
        // check see it.
        this.intent?.data = intent?.data
        val data = intent?.data
        if (data != null) {
            viewModel.handleAction(OpenSbol.Action.DeeplinkReceived(data))
        } else {
            viewModel.handleAction(OpenSbol.Action.WaitForDeeplink)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The Up arrow cancels the flow through the view model instead of using the
                // default navigation.
                viewModel.handleAction(OpenSbol.Action.Cancel)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
