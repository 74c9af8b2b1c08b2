package ru.qualalio.android

import android.content.Context

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations

import java.util.UUID

/**
 * The device id always reaches the callback, even when Firebase Installations fails.
 */
object FireBaseApp {

    /**
     * Метод передачи идентификатора устройства в [unit].
     * Если получить идентификатор не удалось, используется случайный UUID.
     *
     * @param task результат генерации идентификатора из Firebase.Installations
     */
    private fun onInstanceIdGenerated(unit: (String) -> Unit, task: Task<String>) {

        // Both a failed task and a successful task with a null result fall back to a new random
        // UUID.
        val id = if (task.isSuccessful) {
            task.result ?: UUID.randomUUID().toString()
        } else {
            UUID.randomUUID().toString()
        }

        // A fallback UUID is not stored, so each failed call yields a different id.
        unit(id)
    }

    /**
     * Метод получения идентификатора устройства из Firebase.Installations.
     */
    fun generateInstanceId(unit: (String) -> Unit) {
        FirebaseInstallations.getInstance().id.addOnCompleteListener { task -> onInstanceIdGenerated(unit, task) }
    }

    /**
     * Must run before the other Firebase wrappers use their getInstance singletons.
     */
    @JvmStatic
    fun init(context: Context) {
        FirebaseApp.initializeApp(context)
    }
}
