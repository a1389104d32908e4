/*
 * Carries one text in German and English; any language other than DE receives the English one.
 */
package art.dinkel.unjudge

/**
 * One text in both app languages; of() picks the one for the current language.
 */
data class LocalizedText(val de: String, val en: String) {
    fun of(language: AppLanguage): String = if (language == AppLanguage.DE) de else en
}
