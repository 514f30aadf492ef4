/*
 * Edit text that holds inline topics and treats each one as a single unit, where a topic is stored
 * as its content wrapped in a mark symbol. setTopic records a topic and inserts it at the cursor.
 * While the view is in a window, a text watcher recolors every topic occurrence after each edit.
 * When the text shrinks, the watcher selects the whole topic around the cursor, so the next delete
 * removes it and drops it from mTopicUnitList. onSelectionChanged keeps the cursor out of a
 * topic's interior, and getTopicList returns copies with the symbols stripped.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.empty2Null
import com.mivarex.discovery.common.util.ignore2Null

class TopicEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {

    /**
     * These defaults are kept when the layout does not set the matching styled attribute.
     */
    private var mUnselectedTopicTextColor = Color.parseColor("#FF00D766")
    private var mSelectedTopicTextColor = Color.parseColor("#FFFFFFFF")
    private var mSelectedTopicBgColor = Color.parseColor("#FF00D766")

    private var mTextWatcher: TextWatcher? = null

    /**
     * Holds the text length after the previous edit; afterTextChanged compares against it to tell
     * a deletion from an insertion.
     */
    private var mLastContentLength = 0

    /**
     * Topics in insertion order, with content already wrapped in its mark symbol; duplicates are
     * allowed, and each edit path finds topics by searching the text for that content.
     */
    private val mTopicUnitList = mutableListOf<TopicUnit>()

    init {
        val tArray = context.obtainStyledAttributes(attrs, R.styleable.TopicEditText)
        if (tArray.hasValue(R.styleable.TopicEditText_topicUnselectedTextColor)) {
            mUnselectedTopicTextColor =
                tArray.getColor(R.styleable.TopicEditText_topicUnselectedTextColor, mUnselectedTopicTextColor)
        }
        if (tArray.hasValue(R.styleable.TopicEditText_topicSelectedTextColor)) {
            mSelectedTopicTextColor =
                tArray.getColor(R.styleable.TopicEditText_topicSelectedTextColor, mSelectedTopicTextColor)
        }
        if (tArray.hasValue(R.styleable.TopicEditText_topicSelectedBgColor)) {
            mSelectedTopicBgColor =
                tArray.getColor(R.styleable.TopicEditText_topicSelectedBgColor, mSelectedTopicBgColor)
        }
        tArray.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new watcher is created on each attach and removed on detach, so edits are tracked only
        // while the view is in a window.
        mTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                // after == 0 means count characters are removed with nothing inserted. A topic is
                // dropped only when the removed text equals its whole content, such as deleting a
                // selected "#ab#", and the last matching entry is removed first.
                if (after == 0) {
                    val deleteTopic = text?.substring(start until (start + count))
                    val index = mTopicUnitList.map { it.content }.lastIndexOf(deleteTopic)
                    if (index != -1) {
                        mTopicUnitList.removeAt(index)
                    }
                }
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s ?: return
                val currentContentLength = s.toString().length
                // A shorter text means a deletion, so deleteTopic selects the topic around the
                // cursor and the next delete removes it whole.
                if (currentContentLength < mLastContentLength) {
                    deleteTopic(s)
                }
                mLastContentLength = currentContentLength
                // This runs after every change, including the insert made by setTopic, which is
                // how newly added topics get colored.
                update(s)
            }
        }
        addTextChangedListener(mTextWatcher)
    }

    override fun onDetachedFromWindow() {
        mTextWatcher?.let { removeTextChangedListener(it) }
        super.onDetachedFromWindow()
    }

    /**
     * the function to delete the complete topic when delete the part topic
     */
    private fun deleteTopic(s: Editable?) {
        if (mTopicUnitList.isEmpty()) {
            return
        }
        mTopicUnitList.forEach { topic ->
            var startIndex = 0
            // Only the first occurrence of each topic is checked, because startIndex is reset to 0
            // for every topic.
            val startSelection = s?.indexOf(
                topic.content, startIndex, false
            ).ignore2Null(-1) ?: return@forEach
            val endSelection = startSelection + topic.content.length
            startIndex = endSelection

            // The selection applies when the cursor lies inside or at the end of the topic. For
            // example, in "#ab#x" after backspacing the space, the cursor at 4 equals endSelection
            // 4, so 0..4 is selected and the next backspace deletes "#ab#".
            if (selectionStart == 0 || startSelection > selectionStart || endSelection < selectionStart) {
                return@forEach
            }
            setSelection(startSelection, endSelection)
            return
        }
    }

    /**
     * the function to change the color of showing topic
     */
    private fun update(s: Editable?) {
        if (mTopicUnitList.isEmpty()) {
            return
        }
        // If topics are still recorded but no text is left, every topic is gone, so the list is
        // reset.
        if (s.isNullOrEmpty()) {
            mTopicUnitList.clear()
            return
        }
        mTopicUnitList.forEach { topic ->
            var startIndex = 0
            while (startIndex <= s.length) {
                val startSelection = s.indexOf(topic.content, startIndex, false).ignore2Null(-1) ?: break
                startIndex = startSelection + topic.content.length
                // Existing foreground spans in the range are removed before the new one is set, so
                // repeated updates do not stack spans.
                s.getSpans(startSelection, startIndex, ForegroundColorSpan::class.java).forEach { s.removeSpan(it) }
                s.setSpan(ForegroundColorSpan(mUnselectedTopicTextColor), startSelection, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * the function to dynamically detect selection changes
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        if (mTopicUnitList.isNullOrEmpty()) {
            return
        }
        mTopicUnitList.forEach { topic ->
            var startIndex = 0
            while (true) {
                val startSelected = text?.indexOf(
                    topic.content,
                    startIndex,
                    false
                ).ignore2Null(-1) ?: return@forEach
                startIndex = startSelected
                val endSelected = startSelected + topic.content.length

                // Occurrences are skipped unless selStart lies in (start, end]. A cursor at the
                // start itself is left alone, so the range selection set by deleteTopic does not
                // trigger another move here.
                if (startSelected + 1 > selStart || endSelected < selStart) {
                    startIndex = endSelected
                    continue
                }
                // This moves the cursor past the space that setTopic appends; for example, tapping
                // at 2 in "#ab# x" moves it to 5. If the topic ends the text, as in "#ab#" of
                // length 4, the cursor stops at 4.
                if (endSelected + 1 > text?.length ?: 0) {
                    setSelection(endSelected)
                    return@forEach
                }
                setSelection(endSelected + 1)
                return@forEach
            }
        }
    }

    /**
     * the function to add new topic for EditText
     */
    fun setTopic(topic: TopicUnit) {
        // Both symbol and content must come back non-null from empty2Null; otherwise nothing is
        // added or inserted.
        val symbol = topic.markSymbol.empty2Null() ?: return
        val content = topic.content.empty2Null() ?: return
        // This mutates the caller's object: symbol "#" and content "ab" become "#ab#".
        topic.content = "$symbol${content}$symbol"
        // The topic is recorded before the insert, so the watcher's update already colors it.
        mTopicUnitList.add(topic)
        text?.insert(
            selectionStart.coerceAtLeast(0),
            topic.content + " "
        )
        setSelection(selectionStart)
    }

    /**
     * the function to get all topic( text content between topic marker)
     */
    fun getTopicList(): ArrayList<TopicUnit> {
        val topics = arrayListOf<TopicUnit>()
        mTopicUnitList.forEach { topic ->
            topics.add(topic.copy(content = topic.content.replace(topic.markSymbol, "")))
        }
        return topics
    }

    data class TopicUnit(var topicId : Long, var content : String, var markSymbol : String)
}
