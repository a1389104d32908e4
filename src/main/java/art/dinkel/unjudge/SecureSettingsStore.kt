/*
 * Stores the OpenRouter key, the selected model and an AI flag in encrypted shared preferences. If
 * encryption setup throws, it uses a plain private preferences file instead. get hands out one
 * shared instance. openRouterSettings combines the three values, so AI reads as enabled only when
 * the flag is set and both key and model are non-blank.
 */
package art.dinkel.unjudge

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class SecureSettingsStore private constructor(context: Context) {
    /**
     * Catching Throwable also covers errors during key creation. The fallback file has a different
     * name, so values written to the encrypted file are not visible through it.
     */
    private val prefs: SharedPreferences = try {
        val masterKey = MasterKey.Builder(context.applicationContext)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        EncryptedSharedPreferences.create(
            context.applicationContext,
            "unjudge_secure_settings",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    } catch (_: Throwable) {
        // Fall back to plain preferences if encrypted storage cannot be created.
        context.applicationContext.getSharedPreferences("unjudge_secure_settings_fallback", Context.MODE_PRIVATE)
    }

    /**
     * Surrounding whitespace is trimmed before storing, so readOpenRouterKey returns the trimmed
     * key.
     */
    fun saveOpenRouterKey(raw: String) {
        prefs.edit().putString("openrouter_key", raw.trim()).apply()
    }

    fun readOpenRouterKey(): String = prefs.getString("openrouter_key", "").orEmpty()

    /**
     * Removing the key also turns AI off and clears the model in the same edit, so no enabled
     * state is left without a key.
     */
    fun deleteOpenRouterKey() {
        prefs.edit()
            .remove("openrouter_key")
            .putBoolean("ai_enabled", false)
            .remove("selected_model")
            .apply()
    }

    /**
     * A blank id turns AI off and any other id turns it on, in the same edit.
     */
    fun saveSelectedModel(id: String) {
        prefs.edit().putString("selected_model", id).putBoolean("ai_enabled", id.isNotBlank()).apply()
    }

    fun setAiEnabled(enabled: Boolean) {
        prefs.edit().putBoolean("ai_enabled", enabled).apply()
    }

    /**
     * A 12-character key ending "wxyz" gives the mask "••••wxyz". Keys shorter than 8 characters
     * give an empty mask.
     */
    fun openRouterSettings(): OpenRouterSettings {
        val key = readOpenRouterKey()
        return OpenRouterSettings(
            hasKey = key.isNotBlank(),
            keyMask = if (key.length >= 8) "••••" + key.takeLast(4) else "",
            selectedModel = prefs.getString("selected_model", "").orEmpty(),
            enabled = prefs.getBoolean("ai_enabled", false) && key.isNotBlank() && !prefs.getString("selected_model", "").orEmpty().isBlank(),
        )
    }

    companion object {
        @Volatile private var instance: SecureSettingsStore? = null
        /**
         * Double-checked locking on the volatile field builds the store once. Later calls ignore
         * their context, since only the application context of the first call is used.
         */
        fun get(context: Context): SecureSettingsStore = instance ?: synchronized(this) {
            instance ?: SecureSettingsStore(context).also { instance = it }
        }
    }
}
