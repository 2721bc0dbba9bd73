/*
 * Captures LeaderboardState through TypeToken subclassing, so its type is available to Gson.
 */
package org.jalmeza.android.ui.leagues

import com.google.gson.reflect.TypeToken

import app.leagues.state.LeaderboardState

class LeaderboardScreenPreviewBuilderAsset : TypeToken<LeaderboardState>()
