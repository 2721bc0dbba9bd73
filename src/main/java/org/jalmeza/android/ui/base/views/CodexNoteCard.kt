/*
 * Shows one note from a codex environment in a card that slides down from above its place and
 * hides by sliding back up. show finds the environment by id and the note by index. It renders
 * HTML notes in the embedded web view and plain notes in a text view, then records the position in
 * codex for callers. Plain notes animate in at once. HTML notes wait for the page-finished
 * listener set up in onFinishInflate, so the card must be inflated from a layout holding both
 * views. Both paths share animateIn, which fades the web view and slides the card.
 */
package org.jalmeza.android.ui.base.views

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import org.jalmeza.android.R
import org.jalmeza.android.data.models.CodexEnv
import org.jalmeza.android.utils.BrUi
import org.jalmeza.android.web.EmbeddedWebView
import kotlin.math.max

class CodexNoteCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Position of the note last shown, with whether it is the final one; it keeps its old value
     * when show finds no note and hides.
     */
    var codex: Codex? = null
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Registered once after inflation, so every later renderHtml call ends in the reveal
        // below.
        findViewById<EmbeddedWebView>(R.id.webCodexNote).setInteractionListener(object : EmbeddedWebView.WebViewInteractionListener {

            override fun onPageFinished() {
                findViewById<EmbeddedWebView>(R.id.webCodexNote).visibility = VISIBLE
                // A transparent background lets the card's own surface show behind the rendered
                // HTML.
                findViewById<EmbeddedWebView>(R.id.webCodexNote).setBackgroundColor(0x00000000)
                // When the card is already on screen the slide-in is skipped, so moving to another
                // note only swaps the content.
                if (visibility == VISIBLE) return

                animateIn()
            }

        })

    }

    fun show(codexEnvs: Array<CodexEnv>?, codexEnvId: Int, noteIndex: Int) {
        // Takes the first environment whose envId matches; a null array or no match leaves
        // codexEnv null, so the card hides.
        val codexEnv = codexEnvs?.firstOrNull {
            it.envId == codexEnvId
        }
        // getOrNull yields null for an index outside the note list, including a negative one, so a
        // bad index hides the card instead of throwing.
        val codexNote = codexEnv?.codexNotes?.getOrNull(noteIndex)
        if (codexNote == null) {
            hide()
            return
        }

        when {
            // The web view is shown and animated in once the page has finished loading
            codexNote.isHtml && !codexNote.renderedNote.isNullOrEmpty() -> {
                findViewById<TextView>(R.id.tvCodexNote).visibility = GONE
                findViewById<EmbeddedWebView>(R.id.webCodexNote).renderHtml(codexNote.renderedNote)
            }
            // Plain text path, taken when the note is not HTML or its rendered HTML is null or
            // empty but raw text exists.
            !codexNote.rawNote.isNullOrEmpty() -> {
                findViewById<EmbeddedWebView>(R.id.webCodexNote).visibility = GONE
                findViewById<TextView>(R.id.tvCodexNote).visibility = VISIBLE
                findViewById<TextView>(R.id.tvCodexNote).text = codexNote.rawNote
                animateIn()
            }
            else -> {
                visibility = GONE
            }
        }

        // Progress is one-based: noteIndex 0 in a list of 3 notes passes 1 and 3 to the string.
        findViewById<TextView>(R.id.tvCodexNoteProgress).text = BrUi.format(
            resources,
            R.string.solvable_codex_note_progress,
            noteIndex + 1,
            codexEnv!!.codexNotes!!.size
        )

        // With 3 notes, index 2 is last, so the button reads done instead of next.
        val isLast = noteIndex == codexEnv.codexNotes!!.size - 1
        codex = Codex(codexEnvId, noteIndex, isLast)
        findViewById<Button>(R.id.bCodexNoteNext).setText(
                if (isLast) R.string.done else R.string.next
        )
    }

    fun hide() {
        // Slides the card up by its own height over 150 ms and sets it GONE when the animation
        // ends.
        animate().setDuration(150)
            .translationY(-height.toFloat())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    visibility = GONE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
    }

    /**
     * Fades the web view from 0 to 1 over 300 ms and slides the card to its resting position over
     * 150 ms, both after a 25 ms delay.
     */
    private fun animateIn() {
        findViewById<EmbeddedWebView>(R.id.webCodexNote).animate()
            .alpha(1f)
            .setStartDelay(25)
            .setDuration(300)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {
                    // Alpha is reset when the animation starts, so the fade always begins fully
                    // transparent.
                    findViewById<EmbeddedWebView>(R.id.webCodexNote).alpha = 0f
                }
            })
        animate().translationY(0f)
            .setStartDelay(25)
            .setDuration(150)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {
                    // Starts at least 128 dp above its place, or its full height if that is
                    // larger. At density 2 with a height of 200 px this gives -max(256, 200) =
                    // -256 px.
                    translationY = -max(128f * resources.displayMetrics.density, height.toFloat())
                    visibility = VISIBLE
                }
            })
    }

    /**
     * Value kept in codex: the environment id, the note index and whether that note is the last of
     * its environment.
     */
    data class Codex(
        val codexEnvId: Int,
        val noteIndex: Int,
        val isLast: Boolean
    )

}
