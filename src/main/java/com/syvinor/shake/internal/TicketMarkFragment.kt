/*
 * Lets the user mark up a ticket attachment image with ink strokes and blur regions, then submit
 * the result. onViewCreated wires the views, looks up the attachment by its "attachmentId"
 * argument in the NewTicketViewModel from the shared store, and hands it to this screen's
 * TicketMarkViewModel, whose LiveData then drives loadAttachment and loadPaletteColor. On submit,
 * the drawings, the blurs and a screenshot cropped to the blur view go into that view model, and
 * the shared view model's submit is called. The palette and the tool buttons bar take turns on
 * screen through two fade animators that both target the bar.
 */
package com.syvinor.shake.internal

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.Attachment
import com.syvinor.shake.internal.domain.models.ShakeReport
import com.syvinor.shake.internal.view.BlurImageView
import com.syvinor.shake.internal.view.InkView
import com.syvinor.shake.internal.view.PaletteView
import com.syvinor.shake.internal.view.ShakeLogoView
import kotlinx.coroutines.launch

internal class TicketMarkFragment : BaseShakeFragment(R.layout.shake_sdk_ticket_mark_fragment) {

    /**
     * Scoped to this fragment's own ViewModelStore and built by the factory from
     * ComponentFactory.createAppStore(); null until onViewCreated runs.
     */
    private var viewModel: TicketMarkViewModel? = null
    private var newTicketViewModel: NewTicketViewModel? = null

    private var inkView: InkView? = null
    private var blurView: BlurImageView? = null

    private var clearButton: ImageView? = null
    private var drawButton: ImageView? = null
    private var blurButton: ImageView? = null
    private var paletteButton: ImageView? = null
    private var buttonsBar: View? = null

    private var paletteView: PaletteView? = null

    private var fadeInAnimator: Animator? = null
    private var fadeOutAnimator: Animator? = null

    // Store shared with the new ticket screen, may be missing
    private val sharedViewModelStore: ViewModelStore? = ServiceContainer.viewModelStore

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        updateLogoVisibility();
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KeyboardHider.hideKeyboard(requireActivity())
    }

    override fun onDestroyView() {
        // Detaches the palette callbacks before the view goes away, so they cannot touch views
        // this fragment no longer shows.
        paletteView?.setPaletteListener(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: setupToolButtons must assign buttonsBar before initAnimators, because
        // each animator captures its target when created, and drawButton must exist before
        // updateToolHighlight highlights it.
        setupButtonListeners()
        setupBlurAndInkViews()
        setupPalette()
        setupToolButtons()
        updateLogoVisibility()
        initAnimators()
        updateToolHighlight(drawButton)

        // A missing argument gives null, which can then match only an attachment whose id is also
        // null.
        val attachmentId = arguments?.getString("attachmentId")

        newTicketViewModel = sharedViewModelStore?.let { store ->
            ViewModelProvider(
                store,
                ComponentFactory.createFormPresenter(ShakeReport()),
            )[NewTicketViewModel::class]
        }

        // Stays null when there is no shared store or no attachment carries this id.
        val attachment =
            newTicketViewModel?.getAttachments()?.firstOrNull { it.id == attachmentId }

        viewModel = ViewModelProvider(
            viewModelStore,
            ComponentFactory.createAppStore(),
            defaultViewModelCreationExtras,
        )[TicketMarkViewModel::class]

        viewModel?.getAttachment()?.observe(
            viewLifecycleOwner, Observer(::loadAttachment)
        )

        viewModel?.getPaletteColor()?.observe(
            viewLifecycleOwner, Observer(::loadPaletteColor)
        )

        // Set after both observers are registered; the attachment observer decodes and shows the
        // image.
        viewModel?.setAttachment(attachment)
    }

    private fun setupBlurAndInkViews() {
        blurView = view?.findViewById(R.id.shake_sdk_blur_view)
        blurView?.setBorderRadius(this.themeLoader?.borderRadius ?: 0f)

        inkView = view?.findViewById(R.id.shake_sdk_ink_view)
        inkView?.setMinStrokeWidth(1.5f)
        inkView?.setMaxStrokeWidth(6f)
        inkView?.setBorderRadius(this.themeLoader?.borderRadius ?: 0f)

        // Touching the canvas while the palette is visible hides it, and returning false leaves
        // the touch unconsumed so the ink view still handles it.
        inkView?.setOnTouchListener { _, _ ->
            if (paletteView?.visibility == View.VISIBLE) {
                paletteView?.hidePalette()
            }
            false
        }
    }

    private fun updateLogoVisibility() {
        val shakeLogoView = view?.findViewById<ShakeLogoView?>(R.id.shake_sdk_logoview)

        val isLandscapeMode =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // Only orientation decides: landscape hides the logo and every other orientation shows it.
        val shouldHideShakeLogo = isLandscapeMode
        if (shouldHideShakeLogo) {
            shakeLogoView?.visibility = View.GONE
        } else {
            shakeLogoView?.visibility = View.VISIBLE
        }
    }

    private fun setupButtonListeners() {
        view?.findViewById<ImageButton?>(R.id.shake_sdk_submit_button)
            ?.setSafeClickListener {
                // Saves the markup before notifyHostShown runs; the close button skips this step
                // and calls only notifyHostShown.
                submitDrawings()
                notifyHostShown()
            }

        view?.findViewById<ImageButton?>(R.id.shake_sdk_close_button)
            ?.setSafeClickListener {
                notifyHostShown()
            }
    }

    private fun setupPalette() {
        // Color ints for the palette; null when the fragment has no activity.
        val colorsStr = activity?.resources?.getIntArray(R.array.shake_sdk_palette)
        paletteView = view?.findViewById(R.id.shake_sdk_palette_view)
        paletteView?.setPaletteListener(object : PaletteView.PaletteListener {
            override fun onPaletteVisibilityChanged(visible: Boolean) {
                // When the palette is dismissed, the buttons bar is made visible and faded back
                // in.
                if (!visible) {
                    buttonsBar?.visibility = View.VISIBLE
                    loadPalette()
                }
            }

            override fun onPaletteColorSelected(colorIndex: Int, color: Int) {
                // The color is set before the draw button is clicked, so drawing turns back on and
                // the draw button is tinted with the new color.
                inkView?.setColor(color)
                drawButton?.callOnClick()
                viewModel?.setSelectedColorIndex(colorIndex)
            }
        })
        paletteView?.setPaletteColors(colorsStr)
    }

    private fun setupToolButtons() {
        buttonsBar = view?.findViewById(R.id.shake_sdk_buttons_bar)
        drawButton = view?.findViewById(R.id.shake_sdk_tools_draw)
        drawButton?.setSafeClickListener {
            Logger2.log("'Draw' pressed")
            inkView?.setDrawingEnabled(true)
            updateToolHighlight(drawButton)
        }

        blurButton = view?.findViewById(R.id.shake_sdk_tools_blur)
        blurButton?.setSafeClickListener {
            Logger2.log("'Blur' pressed")
            inkView?.setDrawingEnabled(false)
            updateToolHighlight(blurButton)
        }

        clearButton = view?.findViewById(R.id.shake_sdk_tools_clear)
        clearButton?.setSafeClickListener {
            Logger2.log("'Clear' pressed")
            inkView?.clear()
            blurView?.clear()
        }

        paletteButton = view?.findViewById(R.id.shake_sdk_tools_palette)
        paletteButton?.setSafeClickListener {
            Logger2.log("'Palette' pressed")

            // Disabled so repeated taps cannot restart the fade; the fade-out listener enables it
            // again when the animation ends.
            paletteButton?.isEnabled = false
            hidePalette()
        }
    }

    private fun hidePalette() {
        // Starts only when the animator exists and is idle, so a running fade is never restarted;
        // loadPalette below follows the same rule.
        if (fadeOutAnimator != null && fadeOutAnimator?.isRunning == false) {
            fadeOutAnimator?.start()
        }
    }

    private fun loadPalette() {
        if (fadeInAnimator != null && fadeInAnimator?.isRunning == false) {
            fadeInAnimator?.start()
        }
    }

    private fun submitDrawings() {
        // Falls back to empty lists when a view was not found.
        val drawings = inkView?.getDrawings() ?: ArrayList()
        val blurs = blurView?.getBlurs() ?: ArrayList()

        val screenshot = createScreenshot()

        viewModel?.setDrawingsAndBlurs(drawings, blurs)
        viewModel?.setScreenshot(screenshot)
        // When no shared store exists, newTicketViewModel stays null and submitting only updates this
        // screen's view model.
        newTicketViewModel?.submit()
    }

    private fun initAnimators() {
        fadeInAnimator = createFadeInAnimator()
        fadeOutAnimator = createFadeOutAnimator()
    }

    /**
     * A null index selects the first palette color.
     */
    private fun loadPaletteColor(colorIndex: Int?) {
        paletteView?.setSelectedIndex(colorIndex ?: 0)
    }

    private fun createScreenshot(): Bitmap {
        val container =
            view?.findViewById<ViewGroup?>(R.id.shake_sdk_screenshot_container)

        // Renders the whole container, then crops it to the blur view's rectangle inside it. For
        // example, with a 1080x1920 container and a blur view at (40, 200) sized 1000x1500, the
        // result is a 1000x1500 bitmap copied from that offset.
        val bitmap = Bitmap.createBitmap(
            container?.width ?: 0, container?.height ?: 0, Bitmap.Config.ARGB_8888
        )
        container?.draw(Canvas(bitmap))

        val r = ViewUtils2.getRectInGroup(this.blurView, container)

        // crop bitmap
        val screenshot = Bitmap.createBitmap(
            bitmap,
            r.left,
            r.top,
            r.width(),
            r.height()
        )
        // The full-size bitmap is only an intermediate, so its pixels are released once the crop
        // is made.
        bitmap.recycle()

        return screenshot
    }

    private fun createFadeInAnimator(): Animator {
        val fadeInAnimator: Animator = AnimatorInflater.loadAnimator(activity, R.animator.shake_sdk_fade_in)
        // Overrides whatever duration the inflated animator declares, so both fades last 100 ms.
        fadeInAnimator.duration = 100
        // Uses buttonsBar as it is now, which is why the animators are created after
        // setupToolButtons.
        fadeInAnimator.setTarget(buttonsBar)
        return fadeInAnimator
    }

    private fun createFadeOutAnimator(): Animator {
        val fadeOutAnimator: Animator =
            AnimatorInflater.loadAnimator(activity, R.animator.shake_sdk_fade_out)
        fadeOutAnimator.duration = 100
        fadeOutAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                // Once the bar has faded out it is removed from layout, the palette view is reset
                // and the palette button can be tapped again.
                buttonsBar?.visibility = View.GONE
                paletteView?.reset()
                paletteButton?.isEnabled = true
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)

                // Makes the bar visible first so that the fade-out can be seen.
                buttonsBar?.visibility = View.VISIBLE
            }
        })
        fadeOutAnimator.setTarget(buttonsBar)
        return fadeOutAnimator
    }

    private fun loadAttachment(attachment: Attachment?) {
        // Runs in the view's lifecycle scope, so the work is cancelled if the view is destroyed. A
        // null attachment passes nulls through to the views.
        viewLifecycleOwner.lifecycleScope.launch {
            val bitmap = FileUtils.decodeBitmap(attachment?.originalFile)

            blurView?.setContent(bitmap, attachment?.blurs)
            inkView?.setDrawings(attachment?.drawings)
        }
    }

    private fun updateToolHighlight(selectedButton: ImageView?) {
        // Only the draw and blur buttons take part in highlighting; clear and palette are never
        // tinted here.
        val buttons: List<ImageView> = listOf(drawButton, blurButton).filterNotNull()

        for (button in buttons) {
            if (button === selectedButton) {
                // The selected tool is tinted with the current ink color using the single-argument
                // setColorFilter, which applies SRC_ATOP.
                button.setColorFilter(inkView?.getColor() ?: 0)
            } else {
                // Unselected tools get the theme's secondary text color passed through
                // ColorAlphaHelper.withAlpha, applied with SRC_IN.
                val secondaryTextColor =
                    ColorAlphaHelper.withAlpha(this.themeLoader?.secondaryTextColor ?: 0)
                button.setColorFilter(secondaryTextColor, PorterDuff.Mode.SRC_IN)
            }

        }
    }


    companion object
}
