/*
 * Gives Gson a TypeToken carrying ChannelVo as its reflected type.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.pojo.ChannelVo
import com.google.gson.reflect.TypeToken

class ChannelVoTypeToken : TypeToken<ChannelVo>()
