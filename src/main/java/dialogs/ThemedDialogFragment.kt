package dialogs

import android.os.Bundle

import androidx.fragment.app.DialogFragment

/**
 * Класс, который обладает возможностью настраивать внешний
 * вид будущего диалога.
 */
open class ThemedDialogFragment : DialogFragment() {

    /**
     * Переменная, хранящая в себе id стиля будущего DialogFragment
     */
    open val themeId = 0

    /**
     * setStyle only takes effect if called before the dialog is created, so it runs in onCreate,
     * after super, and subclasses override themeId instead of calling it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A themeId of 0 lets DialogFragment choose its default theme for STYLE_NO_TITLE.
        setStyle(STYLE_NO_TITLE, themeId)
    }

}
