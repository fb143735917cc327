/*
 * Configures a dialog's message TextView: link handling, line spacing and the text itself. Two
 * flags record earlier setup calls. setMessage applies the theme's line spacing only if
 * setLineSpacing was not called before it. It parses text as HTML only if setLinkMovement ran
 * first, so configure the holder before calling setMessage.
 */
package dialog.message

import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView

import androidx.annotation.StringRes

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.R
import com.afollestad.materialdialogs.internal.message.LinkTransformationMethod
import com.afollestad.materialdialogs.utils.MDUtil

internal class MessageHolder(
    private val dialog: MaterialDialog,
    val messageTextView: TextView
) {
    /**
     * Set by setLinkMovement, even without a long-click callback; setMessage then treats the text
     * as HTML.
     */
    private var transformationSet = false
    /**
     * Stops setMessage from overwriting a spacing that was set explicitly.
     */
    private var lineSpacingSet = false

    fun setLinkMovement(onLinkLongClicked: ((link: String) -> Unit)? = null): MessageHolder {
        transformationSet = true
        if (onLinkLongClicked != null) {
            // The custom transformation is installed only when a long-click callback is given.
            messageTextView.transformationMethod = LinkTransformationMethod(onLinkLongClicked)
        }
        // Makes links in the text respond to clicks.
        messageTextView.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    fun setLineSpacing(
        spacingMultiplier: Float
    ): MessageHolder {
        lineSpacingSet = true
        messageTextView.apply {
            setLineSpacing(0f, spacingMultiplier)
        }
        return this
    }

    // html 为 true 时按 HTML 解析文本
    fun formatSequence(
        original: CharSequence?,
        html: Boolean
    ): CharSequence? {
        if (original == null) return null
        return if (html) {
            Html.fromHtml(original.toString())
        } else {
            original
        }
    }

    fun setMessage(
        @StringRes messageTextRes: Int?,
        messageText: CharSequence?
    ) {
        // Falls back to 1.1 if the theme does not define md_line_spacing_body.
        if (!lineSpacingSet) {
            setLineSpacing(
                MDUtil.resolveFloat(
                    dialog.windowContext,
                    R.attr.md_line_spacing_body,
                    1.1f
                )
            )
        }
        // Explicit messageText wins; only when it is null is messageTextRes resolved, with the
        // same HTML flag.
        messageTextView.text = formatSequence(messageText, transformationSet)
            ?: MDUtil.resolveString(dialog, messageTextRes, html = transformationSet)
    }
}
