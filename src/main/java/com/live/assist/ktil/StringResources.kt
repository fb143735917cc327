package com.live.assist.ktil

import multispace.multiapp.clone.app.App
import o0O0Oo0.o0OO0_2

object StringResources {
    @JvmStatic
    fun getString(@o0OO0_2 id: Int, vararg args: String): String {
        return if (args.isEmpty()) App.o00oOOoO.o0O0OOoO().getString(id)
        else App.o00oOOoO.o0O0OOoO().getString(id, *args)
    }
}
