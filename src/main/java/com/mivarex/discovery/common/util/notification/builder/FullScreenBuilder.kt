package com.mivarex.discovery.common.util.notification.builder

import android.content.Context

/**
 * 全屏通知构造器
 */
class FullScreenBuilder(context: Context) : BaseBuilder(context)
