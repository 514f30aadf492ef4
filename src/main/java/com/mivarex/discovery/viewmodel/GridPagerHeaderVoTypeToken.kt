/*
 * A Gson TypeToken for HeaderVo, as a class distinct from the banner token.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.pojo.HeaderVo
import com.google.gson.reflect.TypeToken

class GridPagerHeaderVoTypeToken : TypeToken<HeaderVo>()
