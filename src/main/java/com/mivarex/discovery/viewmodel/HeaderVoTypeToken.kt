/*
 * Subclass lets Gson read the nullable HeaderVo type for parsing.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.pojo.HeaderVo
import com.google.gson.reflect.TypeToken

private class HeaderVoTypeToken : TypeToken<HeaderVo?>()
