/*
 * Holds the layout pieces every screen is built from: a scrolling padded column, text styles,
 * outlined panels, full-width buttons and a row of choice buttons. All colours come from
 * LocalPalette at the call site, so they follow whatever theme UnJudgeTheme provides.
 */
package art.dinkel.unjudge

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

// The scrolling column that every screen is laid out in.
@Composable
internal fun ScreenColumn(content: @Composable ColumnScope.() -> Unit) {
    // verticalScroll comes before padding, so the 20 dp margin belongs to the scrolled content and
    // scrolls with it; children are spaced 10 dp apart.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        content = content,
    )
}

/**
 * Headline-sized text in the palette's primary colour.
 */
@Composable
internal fun Heading(text: String) {
    Text(text, style = MaterialTheme.typography.headlineSmall, color = LocalPalette.current.primary)
}

/**
 * The default colour is read from LocalPalette at the call, so it follows a theme change.
 */
@Composable
internal fun Line(text: String, color: Color = LocalPalette.current.onBackground) {
    Text(text, color = color)
}

/**
 * A Line in the palette's muted colour.
 */
@Composable
internal fun Muted(text: String) {
    Line(text, LocalPalette.current.muted)
}

// A block on the palette's surface colour.
@Composable
internal fun Panel(content: @Composable ColumnScope.() -> Unit) {
    val palette = LocalPalette.current
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = palette.surface,
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(1.dp, palette.outline),
    ) {
        // The contents get 14 dp padding and 6 dp gaps.
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp), content = content)
    }
}

/**
 * primary gives a filled button, otherwise an outlined one; both stretch to full width.
 */
@Composable
internal fun Action(text: String, primary: Boolean = false, onClick: () -> Unit) {
    if (primary) {
        Button(onClick, Modifier.fillMaxWidth()) { Text(text) }
    } else {
        OutlinedButton(onClick, Modifier.fillMaxWidth()) { Text(text) }
    }
}

// One button per option; the selected one is filled.
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun <T> Choices(options: List<T>, selected: T, label: (T) -> String, onSelect: (T) -> Unit) {
    // FlowRow wraps the buttons onto further lines when they don't fit in one row.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        options.forEach { option ->
            val chosen = Modifier.semantics { this.selected = option == selected }
            if (option == selected) {
                Button({ onSelect(option) }, chosen) { Text(label(option)) }
            } else {
                OutlinedButton({ onSelect(option) }, chosen) { Text(label(option)) }
            }
        }
    }
}
