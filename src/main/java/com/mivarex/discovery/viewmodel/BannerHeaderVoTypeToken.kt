/*
 * Gives Gson a TypeToken carrying HeaderVo as its full reflected type.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.pojo.HeaderVo
import com.google.gson.reflect.TypeToken

class BannerHeaderVoTypeToken : TypeToken<HeaderVo>()
