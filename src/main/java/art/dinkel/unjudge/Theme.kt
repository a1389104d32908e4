/*
 * Maps each AppTheme to a twelve-colour palette and to a German and English name. UnJudgeTheme
 * provides that palette through LocalPalette and builds a Material colour scheme from it. The
 * screen parts read LocalPalette directly while Material components read the matching scheme, so
 * both follow the same theme.
 */
package art.dinkel.unjudge

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * This default palette applies only where no UnJudgeTheme provides one. Because the local is
 * static, a new value recomposes everything beneath the provider.
 */
val LocalPalette = staticCompositionLocalOf { paletteFor(AppTheme.PRECISION_DARK) }

/**
 * The twelve colours are passed by position, so their order must follow ThemePalette's parameters.
 */
fun paletteFor(theme: AppTheme): ThemePalette = when (theme) {
    AppTheme.PRECISION_DARK -> ThemePalette(
        Color(0xFF0E1116), Color(0xFF161B22), Color(0xFF1C222B), Color(0xFF262E39), Color(0xFF3A4452), Color(0xFF4FD1C5),
        Color(0xFF8AB4F8), Color(0xFFF6C177), Color(0xFFF28B82), Color(0xFFE6EDF3), Color(0xFF9AA7B4), Color(0xFFF6C177),
    )
    AppTheme.PRECISION_LIGHT -> ThemePalette(
        Color(0xFFF7F8FA), Color(0xFFECEFF3), Color(0xFFFFFFFF), Color(0xFFE3E7ED), Color(0xFFC2C9D3), Color(0xFF0B6E66),
        Color(0xFF2F5DA8), Color(0xFF9A5B00), Color(0xFFB3261E), Color(0xFF14181F), Color(0xFF5A6472), Color(0xFF8A4B00),
    )
    AppTheme.CALM_BLUE -> ThemePalette(
        Color(0xFF0F1E33), Color(0xFF14294A), Color(0xFF183154), Color(0xFF21406B), Color(0xFF3C5C8A), Color(0xFF7CC4FF),
        Color(0xFFA8D5BA), Color(0xFFFFD38A), Color(0xFFFF9A8F), Color(0xFFEAF2FF), Color(0xFFA9BCD6), Color(0xFFFFD38A),
    )
    AppTheme.WARM_GRAPHITE -> ThemePalette(
        Color(0xFF1F1B18), Color(0xFF2A2420), Color(0xFF2E2824), Color(0xFF3A332E), Color(0xFF5A5049), Color(0xFFE8A36B),
        Color(0xFFC9B79C), Color(0xFF9CC5A1), Color(0xFFF08A7E), Color(0xFFF3ECE4), Color(0xFFB5A99C), Color(0xFFE8C36B),
    )
}

fun labelFor(theme: AppTheme, language: AppLanguage): String = when (theme) {
    AppTheme.PRECISION_DARK -> if (language == AppLanguage.DE) "Präzision dunkel" else "Precision dark"
    AppTheme.PRECISION_LIGHT -> if (language == AppLanguage.DE) "Präzision hell" else "Precision light"
    AppTheme.CALM_BLUE -> if (language == AppLanguage.DE) "Ruhiges Blau" else "Calm blue"
    AppTheme.WARM_GRAPHITE -> if (language == AppLanguage.DE) "Warmes Graphit" else "Warm graphite"
}

// Provides the theme's palette, and Material colours taken from it, to everything inside.
@Composable
fun UnJudgeTheme(theme: AppTheme, content: @Composable () -> Unit) {
    val p = paletteFor(theme)
    // Only PRECISION_LIGHT starts from the light scheme; every other theme starts from the dark
    // one. The copy below overrides the listed roles, and all other roles keep Material's
    // defaults.
    val scheme = if (theme == AppTheme.PRECISION_LIGHT) lightColorScheme() else darkColorScheme()
    CompositionLocalProvider(LocalPalette provides p) {
        // Some roles reuse palette colours: onPrimary is the background, onSurface is
        // onBackground, onSurfaceVariant is muted and error is danger.
        MaterialTheme(
            colorScheme = scheme.copy(
                primary = p.primary, onPrimary = p.background, secondary = p.secondary, tertiary = p.tertiary,
                background = p.background, onBackground = p.onBackground, surface = p.surface, onSurface = p.onBackground,
                surfaceVariant = p.surfaceVariant, onSurfaceVariant = p.muted, outline = p.outline, error = p.danger,
            ),
            content = content,
        )
    }
}
