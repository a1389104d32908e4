package art.dinkel.unjudge

private const val OPENROUTER_BASE = "https://openrouter.ai/api/v1"

/**
 * Builds the generation prompt. Only DE gets German text, and every other language falls back to
 * English. Both variants fix the question wording per SkillArea, so generated questions never vary
 * in phrasing, and both demand plain JSON with no markdown.
 */
private fun llmLanguageQualityContract(language: AppLanguage): String {
    return if (language == AppLanguage.DE) {
        """
        Du erzeugst UnJudge-Übungen in natürlichem, grammatisch korrektem Deutsch.
        UnJudge ist ein Prüftrainer gegen vorschnelles Bewerten, keine Therapie-App.

        Sprachregeln:
        - Nutze klare Alltagssprache. Keine holprigen Übersetzungen, keine falsche Satzstellung.
        - Jede Antwortoption muss allein verständlich sein.
        - Keine vagen Formulierungen wie "das Ding", "irgendwas damit", "es ist komisch".
        - Keine Therapie-, Diagnose- oder Heilversprechen.
        - Fragen werden NICHT frei formuliert. Verwende exakt diese kanonischen Frage-Stems je SkillArea:
          FACT: Welche Aussage beschreibt nur, was sicher beobachtbar ist?
          JUDGMENT: Welche Aussage ist bereits eine Bewertung oder Kopfgeschichte?
          EMOTION: Welche Emotion passt am ehesten zur inneren Reaktion?
          VALUE: Welcher Wert oder welches Bedürfnis könnte berührt sein?
          OPEN_INTERPRETATION: Welche Deutung lässt mehrere plausible Erklärungen offen?
          CERTAINTY: Welche Schlussfolgerung legt sich zu früh fest?
          OPEN_RESPONSE: Welche Reaktion hält Handlungsspielraum, ohne sofort zu urteilen?
          REACTIVE_RESPONSE: Welche Reaktion wäre eher reaktiv oder ausweichend?
        - Gib ausschließlich valides JSON zurück. Kein Markdown.
        """.trimIndent()
    } else {
        """
        Create UnJudge exercises in natural, grammatically correct English.
        UnJudge is a training app for slowing down premature judgments, not a therapy app.

        Language rules:
        - Use clear everyday English. No literal translation artifacts or awkward word order.
        - Every answer option must make sense on its own.
        - Avoid vague wording such as "the thing", "something with that", or "it is weird".
        - No therapy, diagnosis, or healing claims.
        - Do NOT invent question wording. Use exactly these canonical question stems by SkillArea:
          FACT: Which statement describes only what can be clearly observed?
          JUDGMENT: Which statement is already a judgment or a story the mind is adding?
          EMOTION: Which emotion best fits the inner reaction?
          VALUE: Which value or need might be touched here?
          OPEN_INTERPRETATION: Which interpretation leaves several plausible explanations open?
          CERTAINTY: Which conclusion settles too early on one explanation?
          OPEN_RESPONSE: Which response preserves room to act without judging too soon?
          REACTIVE_RESPONSE: Which response would be more reactive or avoidant?
        - Return only valid JSON. No markdown.
        """.trimIndent()
    }
}

/**
 * Returns a new sorted list and leaves the input untouched. The sorts are stable, so ties keep
 * their input order.
 */
fun sortedModels(models: List<OpenRouterModel>, sort: ModelSort): List<OpenRouterModel> = when (sort) {
    // Free models first, then cheapest total price, then largest context window.
    ModelSort.RECOMMENDED -> models.sortedWith(
        compareByDescending<OpenRouterModel> { it.isFree }
            .thenBy { it.promptPrice + it.completionPrice }
            .thenByDescending { it.contextLength },
    )
    // Larger created values come first.
    ModelSort.NEWEST -> models.sortedByDescending { it.created }
    // Lowercasing makes the name order ignore case, so "alpha" sorts before "Beta".
    ModelSort.FREE_FIRST -> models.sortedWith(compareByDescending<OpenRouterModel> { it.isFree }.thenBy { it.name.lowercase() })
    // Prompt and completion prices are weighted equally. For example, 0.5 + 1.5 = 2.0 ranks before
    // 0.1 + 2.5 = 2.6, and free models total 0.0.
    ModelSort.CHEAPEST -> models.sortedBy { it.promptPrice + it.completionPrice }
    ModelSort.CONTEXT -> models.sortedByDescending { it.contextLength }
    ModelSort.NAME -> models.sortedBy { it.name.lowercase() }
}

/**
 * Returns null for an empty list.
 */
fun recommendedModel(models: List<OpenRouterModel>): OpenRouterModel? = sortedModels(models, ModelSort.RECOMMENDED).firstOrNull()
