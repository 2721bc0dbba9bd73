package com.syvinor.shake.internal

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Read from ShakeSdk once, when the holder is created.
     */
    internal val themeLoader: ShakeThemeLoader? = ShakeSdk.themeLoader
    abstract fun bind()
}
