/*
 * Gives Gson the TutorialListVo type for parsing cached tutorial JSON.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.pojo.TutorialListVo
import com.google.gson.reflect.TypeToken

class TutorialListTypeToken : TypeToken<TutorialListVo>()
