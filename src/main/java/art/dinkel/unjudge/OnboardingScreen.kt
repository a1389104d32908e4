/*
 * Shows one onboarding step with the language switch, a step counter and a Next button that hands
 * control to onNext.
 */
package art.dinkel.unjudge

import androidx.compose.runtime.Composable

// Steps 0, 1 and 2: what UnJudge trains, that the data stays local, and answer first, review after.
@Composable
internal fun OnboardingScreen(
    language: AppLanguage,
    copy: Copy,
    step: Int,
    onLanguageChange: (AppLanguage) -> Unit,
    onNext: () -> Unit,
) {
    // Any step other than 0 or 1 gets the review page, so steps past 2 repeat it.
    val (title, body) = when (step) {
        0 -> copy.tagline to copy.pitch
        1 -> copy.localTitle to copy.localBody
        else -> copy.reviewTitle to copy.reviewBody
    }
    ScreenColumn {
        // The language buttons carry the enum constant names, such as DE and EN.
        Choices(AppLanguage.entries, language, { it.name }, onLanguageChange)
        // The total is fixed at three, so step 0 reads as 1 / 3.
        Muted("${step + 1} / 3")
        Heading(title)
        Line(body)
        Action(copy.next, primary = true, onClick = onNext)
    }
}
