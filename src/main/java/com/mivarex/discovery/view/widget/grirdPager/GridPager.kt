/*
 * Shows a list of icon-and-label items as pages of fixed-size grids inside a ViewPager with a
 * linked indicator. init reads the rows, columns, column width and indicator margin from
 * attributes. refresh must run before any page shows: it splits the data into rows × columns
 * pages, reuses GridViews already built and inflates only the missing ones. Every page adapter
 * reads the same data list, so clicks and page-change callbacks map page-local positions to
 * absolute indices through the current page index.
 */
package com.mivarex.discovery.view.widget.grirdPager

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.GridView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.mivarex.discovery.R
import com.blankj.utilcode.util.SizeUtils

import kotlin.math.ceil

class GridPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener{

    private val mInflater = LayoutInflater.from(context)
    /**
     * Shared by reference with every GridViewAdapter, so it is refilled in place and never
     * replaced.
     */
    private val mDataList = mutableListOf<ItemData>()
    /**
     * One GridView per page, in page order; GridAdapter holds this same list, so trimming or
     * appending here changes the pager's page count.
     */
    private val mPageList = mutableListOf<GridView>()
    private val mVpContainer by lazy { findViewById<ViewPager>(R.id.viewPager) }
    private val mIndicator by lazy { findViewById<IndicatorView>(R.id.indicator) }
    private var mItemColumnSize = 0
    private var mItemRowSize = 0
    private var mPerPageMaxSize = 0
    private var mItemColumnWidth = 0
    private var mIndicatorMarginBottom = 0
    private var mTotalPageSize = 0
    /**
     * Set only by onPageSelected; the click listeners read it to turn a page-local position into
     * an index into mDataList.
     */
    private var mCurrentPageIndex = 0
    private var mClickAction: ((index : Int, data: ItemData) -> Unit)? = null
    private var mPageChangeListener : ((range: IntRange) -> Unit)? = null

    fun itemClick(block: (index : Int, data: ItemData) -> Unit){
        this.mClickAction = block
    }

    data class ItemData(
        var iconRes: Uri? = null,
        var iconDesc: String? = null,
        var extraParams: Parcelable? = null
        )

    init {
        mInflater.inflate(R.layout.layout_gridpager, this)
        val array = context.obtainStyledAttributes(attrs, R.styleable.GridPager)
        mItemColumnSize = array.getInteger(R.styleable.GridPager_itemColumnSize, 0)
        mItemRowSize = array.getInteger(R.styleable.GridPager_itemRowSize, 0)
        mItemColumnWidth = array.getDimensionPixelSize(R.styleable.GridPager_itemColumnWidth, 0)
        mIndicatorMarginBottom = array.getDimensionPixelSize(R.styleable.GridPager_indicatorPadding, 0)
        array.recycle()
        mIndicator.apply {
            val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = mIndicatorMarginBottom
            this.layoutParams = layoutParams
        }
    }

    fun refresh(dataArray: List<ItemData>) {
        mDataList.clear()
        mDataList.addAll(dataArray)
        mPerPageMaxSize = mItemRowSize * mItemColumnSize
        // Example: 3 rows by 4 columns gives 12 per page, and 25 items give ceil(25 / 12) = 3
        // pages; an empty list gives 0 pages.
        mTotalPageSize = ceil(mDataList.size * 1.0 / mPerPageMaxSize).toInt()

        // drop pages that are no longer needed
        mPageList.removeIf { mPageList.indexOf(it) > mTotalPageSize - 1 }
        for (i in 0 until mTotalPageSize) {

            // Pages are reused in order, and only the missing ones are inflated and appended.
            val gridView = if (i in 0.. mPageList.lastIndex) {
                mPageList[i]
            }else{
                (mInflater.inflate(R.layout.layout_app_gridpager_gridview, mVpContainer, false) as GridView).apply {
                    this@GridPager.mPageList.add(this)
                }
            }
            if (mItemColumnSize != gridView.numColumns) {
                gridView.numColumns = mItemColumnSize
            }

            // The listener reads mCurrentPageIndex at tap time, so with 12 per page a tap on
            // position 5 of page 1 reports index 17.
            gridView.setOnItemClickListener(object :AdapterView.OnItemClickListener{
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    val index = position + mCurrentPageIndex * mPerPageMaxSize
                    mClickAction?.invoke(index, mDataList[index])
                }
            })

            // Only new pages get an adapter; reused pages already read the shared list and only
            // redraw.
            if (gridView.adapter == null) {
                SizeUtils.forceGetViewSize(gridView, object : SizeUtils.OnGetSizeListener {
                    override fun onGetSize(view: View) {
                        if (view !is GridView) return
                        // spread the remaining width evenly between the columns
                        val availableSpace = view.width - (mItemColumnWidth * mItemColumnSize)
                        // Example: a 1000 px width with four 200 px columns leaves 200 px, which
                        // gives 66 px between columns; a single column gets no spacing.
                        view.horizontalSpacing = if (mItemColumnSize > 1) availableSpace / (mItemColumnSize - 1) else 0
                        // The adapter is set only once the width is known, so a new page fills
                        // after sizing; i fixes which slice of the list it shows.
                        gridView.adapter = GridViewAdapter(gridView.context, mDataList, i, mPerPageMaxSize)
                    }
                })
            } else {
                (gridView.adapter as BaseAdapter).notifyDataSetChanged()
            }
        }
        mVpContainer.adapter?.notifyDataSetChanged()
        // With no pages, the pager adapter, the page listener and the indicator link all stay
        // unset.
        if (mPageList.isEmpty()) return
        mVpContainer.adapter = mVpContainer.adapter ?: GridAdapter(mPageList)
        // Removing the listener before adding it keeps repeated refresh calls from registering it
        // twice.
        mVpContainer.removeOnPageChangeListener(this)
        mVpContainer.addOnPageChangeListener(this)
        mIndicator.linkVP(mVpContainer)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        mCurrentPageIndex = position
        val startIndex = position * mPerPageMaxSize
        // The end index is clamped to the list: 25 items at 12 per page give 24..24 on page 2, and
        // an empty list gives the empty range 0..-1.
        val endIndex = kotlin.math.min(((position + 1) * mPerPageMaxSize) - 1, mDataList.size - 1)
        mPageChangeListener?.invoke(startIndex..endIndex)
    }

    /**
     * Calls the new listener at once with the current page's range, so the caller gets the first
     * range without a swipe.
     */
    fun addPageChangedListener(block: (IntRange) -> Unit){
        this.mPageChangeListener = block
        val startIndex = mCurrentPageIndex * mPerPageMaxSize
        val endIndex = kotlin.math.min(((mCurrentPageIndex + 1) * mPerPageMaxSize) - 1, mDataList.size - 1)
        block.invoke(startIndex..endIndex)
    }

    @Synchronized
    fun removeItem(position: Int){
        if(position >= mDataList.size) return
        mDataList.removeAt(position)
        // A copy is passed because refresh clears mDataList before it adds its argument; passing
        // mDataList itself would leave it empty.
        refresh(mDataList.toMutableList())
    }

    /**
     * Each page object is the GridView itself, which is why isViewFromObject compares the view
     * with the object.
     */
    inner class GridAdapter(
        private val viewList: List<GridView>
    ) : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return if (viewList.size > position) {
                viewList[position].also {
                    container.addView(it)
                }
            } else {
                super.instantiateItem(container, position)
            }
        }

        override fun isViewFromObject(view: View, obj: Any) = view == obj

        override fun getCount() = viewList.size

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            if (viewList.size > position) {
                container.removeView(viewList[position])
            }
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the page listener is cleared on detach; the click action stays set.
        this@GridPager.mPageChangeListener = null
    }
}
