/*
 * Wraps removal of one dubbing bean from the editor activity as a no-argument function.
 */
package com.mivarex.discovery.view.activity

import com.pritelor.discovery.videoeditor.bean.EditorDubbingBean
import com.pritelor.discovery.videoeditor.view.bubble.DubbingLabelView

internal class RemoveDubbingAction(
    private val bean: EditorDubbingBean,
    private val activity: EditorVideoActivity,
    private val dubbingLabelView: DubbingLabelView
) :
    Function0<Unit> {
    override fun invoke() = activity.removeDubbing(bean, true)
}
