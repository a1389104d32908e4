/*
 * Names the two language choices, DE and EN, as enum constants.
 */
package art.dinkel.unjudge

enum class AppLanguage { DE, EN }
