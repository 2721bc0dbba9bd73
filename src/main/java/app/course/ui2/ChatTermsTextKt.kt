/*
 * Renders the centered caption sentence that links to the terms of use and the privacy policy.
 */
package app.course.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import app.layout.ContentWidth
import app.layout.contentWidth
import app.theme.LocalAppTypography
import app.ui.extensions.LinkContent
import app.ui.extensions.applyTextSegments
import app.web.PRIVACY_POLICY_URL
import app.web.TERMS_OF_USE_URL

@Composable
fun TermsText(
    text: Int,
    modifier: Modifier,
    openWebUrl: (String) -> Unit
) {
    val termsOfUse = stringResource(2131886806)  // string:terms_of_use
    val privacyPolicy = stringResource(2131886597)  // string:privacy_policy_title
    // The same resolved labels serve both as format arguments and as link labels, so each link's
    // text matches what appears in the sentence, and each link opens its own URL through
    // openWebUrl.
    val annotated = buildAnnotatedString {
        applyTextSegments(
            stringResource(text, termsOfUse, privacyPolicy),
            arrayOf(
                LinkContent.Link(termsOfUse, { openWebUrl(TERMS_OF_USE_URL) }),
                LinkContent.Link(privacyPolicy, { openWebUrl(PRIVACY_POLICY_URL) }),
            )
        )
    }
    // The caption is dimmed to 60% of the surface text color and held to the narrow content width.
    Text(
        annotated,
        modifier = modifier.contentWidth(ContentWidth.Narrow),
        style = LocalAppTypography.current.caption.copy(
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            textAlign = TextAlign.Center,
        )
    )
}
