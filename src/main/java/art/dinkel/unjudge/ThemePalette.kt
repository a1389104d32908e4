/*
 * Holds twelve Compose colors as one immutable value, and as a data class, copy() derives variants
 * and equality compares every color.
 */
package art.dinkel.unjudge

import androidx.compose.ui.graphics.Color

data class ThemePalette(
    val background: Color,
    val backgroundEnd: Color,
    val surface: Color,
    val surfaceVariant: Color,
    val outline: Color,
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val danger: Color,
    val onBackground: Color,
    val muted: Color,
    val notice: Color
)
