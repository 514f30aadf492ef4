package com.mivarex.discovery.common.util

import com.google.gson.Gson

/** The app's shared Gson, imported by some callers under this name: the same instance as sGson. */
val mGson: Gson get() = sGson
