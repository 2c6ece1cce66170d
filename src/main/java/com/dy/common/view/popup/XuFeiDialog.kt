/*
 * Popup that shows a caller-supplied title and content and calls d() when its confirm text is
 * tapped.
 */
package com.dy.common.view.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dy.common.R
import razerdp.basepopup.BasePopupWindow

class XuFeiDialog(context: Context, title: String, content: String): BasePopupWindow(context) {
    init {
        // These lookups find views in the layout returned by onCreateContentView below.
        val vTitle = findViewById<TextView>(R.id.Q0)
        val vContent = findViewById<TextView>(R.id.A0)
        val vConfirm = findViewById<TextView>(R.id.O0)
        vTitle.text = title
        vContent.text = content
        vConfirm.setOnClickListener {
            this@XuFeiDialog.d()
        }


    }
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.T)
    }
}
