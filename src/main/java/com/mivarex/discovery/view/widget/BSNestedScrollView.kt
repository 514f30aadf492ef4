/*
 * A NestedScrollView holding one child, in which the first scrollable grandchild is sized to fill
 * the viewport. onSizeChanged sets that grandchild's height, and onNestedPreScroll makes the outer
 * view scroll the content above it away before the inner list, web view or pager scrolls itself.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.ScrollView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingParent
import androidx.core.view.ScrollingView
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager

class BSNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NestedScrollView(context, attrs, defStyle) {
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 1) {
            // More than one child fails at inflation, since sizing only inspects child 0.
            throw RuntimeException("最多只支持1个子View，Most only support one sub view")
        }
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Applies only while content still sits above the target and the drag moves content up (dy
        // > 0). E.g. with target.top 300 and scrollY 100, hiddenTop is 200: dy 50 is consumed here
        // entirely, while dy 250 consumes 200 and leaves 50 for the target.
        if (scrollY < target.top && dy > 0) {
            val hiddenTop: Int = target.top - scrollY
            if (hiddenTop > dy) {
                consumed[1] += dy
                scrollBy(0, dy)
            } else {
                consumed[1] += hiddenTop
                scrollBy(0, hiddenTop)
            }
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (childCount > 0) {
            val child = this.getChildAt(0)
            if (child is ViewGroup) {
                for (i in 0 until child.childCount) {
                    val child2 = child.getChildAt(i)
                    // Only the first scrollable grandchild is resized; the loop stops there.
                    if (isScrollableView(child2)) {
                        val params = child2.layoutParams
                        params.height = h
                        child2.layoutParams = params
                        break
                    }
                }
            }
        }
    }

    private fun isScrollableView(child: View): Boolean {
        return child is AbsListView
                || child is ScrollView
                || child is ScrollingView
                || child is NestedScrollingChild
                || child is NestedScrollingParent
                || child is WebView
                || child is ViewPager
    }
}
