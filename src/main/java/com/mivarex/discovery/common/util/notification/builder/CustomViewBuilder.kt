package com.mivarex.discovery.common.util.notification.builder

import android.content.Context

/**
 * 自定义视图通知构造器
 */
class CustomViewBuilder(context: Context) : BaseBuilder(context)
