/*
 * Fixes LeaderboardState as the TypeToken's type, letting Gson deserialize JSON into it.
 */
package org.jalmeza.android.ui.courses.endstate.pages

import com.google.gson.reflect.TypeToken

import app.leagues.state.LeaderboardState

class LeaderboardEndstatePagePreviewAsset : TypeToken<LeaderboardState>()
