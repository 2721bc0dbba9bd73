/*
 * TypeToken subclass whose type yields LeaderboardState when passed to Gson fromJson.
 */
package org.jalmeza.android.ui.leagues.components

import com.google.gson.reflect.TypeToken

import app.leagues.state.LeaderboardState

class LeaderboardBadgeListPreviewAsset : TypeToken<LeaderboardState>()
