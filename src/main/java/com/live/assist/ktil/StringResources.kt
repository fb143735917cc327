/*
 * Resolves string resources through the application context, applying format arguments only when
 * some are given.
 */
package com.live.assist.ktil

import multispace.multiapp.clone.app.App
import androidx.annotation.StringRes

object StringResources {
    @JvmStatic
    fun getString(@StringRes id: Int, vararg args: String): String {
        return if (args.isEmpty()) App.getContext().getString(id)
        else App.getContext().getString(id, *args)
    }
}
