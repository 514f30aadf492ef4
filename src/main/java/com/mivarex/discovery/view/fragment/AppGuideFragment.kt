/*
 * Shows one page of an app guide, with a title, a summary, an icon and an optional button, all
 * taken from the fragment arguments. newInstance must create the fragment so that onCreateView can
 * find those arguments. The button's click handler is bound when the view is built but reads
 * mGotoAction only on each click, so setGotoAction may be called before or after that.
 */
package com.mivarex.discovery.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.mivarex.discovery.R
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class AppGuideFragment: Fragment() {

    companion object {
        /**
         * Stores all four keys so that onCreateView never reads a missing resource id; a missing
         * id would come back as 0.
         */
        fun newInstance(@StringRes title: Int, @StringRes summary: Int, @DrawableRes icon: Int, showBtn: Boolean = false) : AppGuideFragment {
            val args = Bundle()
            val fragment = AppGuideFragment()

            args.putInt("trans_flag_1", title)
            args.putInt("trans_flag_2", summary)
            args.putInt("trans_flag_3", icon)
            args.putBoolean("trans_flag_4", showBtn)

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Null until setGotoAction is called. Clicks made before then do nothing.
     */
    private var mGotoAction : (()->Unit)? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView  = inflater.inflate(R.layout.frg_app_intro, container, false)
        // The let block is skipped only when arguments is null. A missing key gives 0, and
        // setText(0) would throw Resources.NotFoundException.
        arguments?.getInt("trans_flag_1")?.let {
            rootView.findViewById<TextView>(R.id.tv_app_intro_title).setText(it)
        }

        arguments?.getInt("trans_flag_2")?.let {
            rootView.findViewById<TextView>(R.id.tv_app_intro_summary).setText(it)
        }

        arguments?.getInt("trans_flag_3")?.let {
            rootView.findViewById<ImageView>(R.id.iv_app_intro_icon).setImageResource(it)
        }
        // A missing flag reads as false, which hides the button. The listener is attached either
        // way.
        arguments?.getBoolean("trans_flag_4")?.let {
            rootView.findViewById<QMUIRoundButton>(R.id.btn_app_intro_goto).run {
                visibility = if(!it) View.GONE else View.VISIBLE
            }

            rootView.findViewById<QMUIRoundButton>(R.id.btn_app_intro_goto).setOnClickListener {
                mGotoAction?.invoke()
            }
        }

        return rootView
    }

    /**
     * Returns this through apply, so it can be chained onto newInstance.
     */
    fun setGotoAction(action: ()->Unit) = apply {
        this.mGotoAction = action
    }

}
