/*
 * A Robolectric harness that launches MainActivity and runs a list of steps from a system
 * property: clicking, typing, waiting, taking screenshots or printing the screen's text. Each step
 * is dispatched on its prefix, and the UI is left to settle before the next one runs.
 */
package art.dinkel.unjudge

import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Not a test (surefire's default includes skip it): starts MainActivity as a user would and follows
 * -Dapp.steps, e.g. mvn -B test -Dtest=AppDriver -Dapp.steps='shot:start.png;click:Next;dump'
 * Steps: click:<text> (scrolled to first), type:<label>=<text>, wait:<text>, shot:<file.png> (into
 * -Dapp.out, default target/app), dump (the screen's text).
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppDriver {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun drive() {
        val out = File(System.getProperty("app.out", "target/app")).apply { mkdirs() }
        // Steps are split on ';' and blank ones are dropped. Without app.steps the harness takes
        // one screenshot and dumps the text.
        for (step in System.getProperty("app.steps", "shot:start.png;dump").split(';').filter { it.isNotBlank() }) {
            // Everything after the first ':' is the argument, empty when there is none. In
            // type:API key=abc the label is API key and the text is abc, split at the first '='.
            val arg = step.substringAfter(':', "")
            when (step.substringBefore(':')) {
                "click" -> rule.onAllNodesWithText(arg).onFirst().performScrollTo().performClick()
                "type" -> rule.onAllNodesWithText(arg.substringBefore('=')).onFirst().performScrollTo()
                    .performTextInput(arg.substringAfter('='))
                "wait" -> rule.waitUntil(20_000) { rule.onAllNodesWithText(arg, substring = true).fetchSemanticsNodes().isNotEmpty() }
                "dump" -> println(texts(rule.onRoot().fetchSemanticsNode()).joinToString("\n"))
                "shot" -> File(out, arg).outputStream().use {
                    // PNG is lossless, so the quality value of 100 has no effect.
                    rule.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
                    println("app: wrote ${File(out, arg).absolutePath}")
                }
                else -> error("unknown step $step")
            }
            // Waiting for idle after each step lets the next one see the finished recomposition.
            rule.waitForIdle()
        }
    }

    /**
     * Walks the tree depth first. A field's editable text comes first in brackets, so a field
     * holding abc reads as [abc]; then come the node's own texts, then its children.
     */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.EditableText)?.let { listOf("[${it.text}]") }.orEmpty() +
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }) + node.children.flatMap(::texts)
}
