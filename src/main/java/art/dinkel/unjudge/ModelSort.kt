/*
 * Lists the sort orders for the OpenRouter model list, with their German and English button
 * labels.
 */
package art.dinkel.unjudge

/**
 * The orders that sortedModels offers for the OpenRouter model list.
 */
enum class ModelSort { RECOMMENDED, NEWEST, FREE_FIRST, CHEAPEST, CONTEXT, NAME }

fun labelFor(sort: ModelSort, language: AppLanguage): String = when (sort) {
    ModelSort.RECOMMENDED -> if (language == AppLanguage.DE) "Empfohlen" else "Recommended"
    ModelSort.NEWEST -> if (language == AppLanguage.DE) "Neueste" else "Newest"
    ModelSort.FREE_FIRST -> if (language == AppLanguage.DE) "Kostenlos zuerst" else "Free first"
    ModelSort.CHEAPEST -> if (language == AppLanguage.DE) "Günstigste" else "Cheapest"
    ModelSort.CONTEXT -> if (language == AppLanguage.DE) "Größter Kontext" else "Largest context"
    // Name is spelled the same in both languages.
    ModelSort.NAME -> if (language == AppLanguage.DE) "Name" else "Name"
}
