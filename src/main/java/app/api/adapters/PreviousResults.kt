/*
 * Previous-results fragment data: a title, a subtitle, and a league wrapper that carries
 * __typename plus the League fragment.
 */
package app.api.adapters

import com.apollographql.apollo.api.Fragment

data class PreviousResults(
    val league: League,
    val subtitle: kotlin.String,
    val title: kotlin.String
) : Fragment.Data {
    data class League(
        val __typename: kotlin.String,
        val league: app.api.adapters.League
    )
}
