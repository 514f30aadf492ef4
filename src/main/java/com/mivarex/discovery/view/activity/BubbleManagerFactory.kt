/*
 * Factory that returns a new BubbleManager on every call, caching nothing.
 */
package com.mivarex.discovery.view.activity

import com.pritelor.discovery.videoeditor.view.bubble.BubbleManager

object BubbleManagerFactory : Function0<BubbleManager> {
    override fun invoke(): BubbleManager {
        return BubbleManager()
    }
}
