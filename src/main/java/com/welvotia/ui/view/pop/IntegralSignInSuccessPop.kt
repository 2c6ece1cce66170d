/*
 * Shows the sign-in success popup with a cover image and HTML-formatted credit and button text.
 * Tapping the share text reports a click event with poster_id and then passes this popup to the
 * share callback, so the caller decides what happens next. The close icon only dismisses the
 * popup.
 */
package com.welvotia.ui.view.pop

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welvotia.R
import com.welvotia.model.IntegralCenterModel
import com.welvotia.util.GlideUtils
import com.welvotia.util.SYDSAgentUtils
import razerdp.basepopup.BasePopupWindow

class IntegralSignInSuccessPop(
    context: Context, signInBean: IntegralCenterModel.SignInBean, share: (pop: IntegralSignInSuccessPop) -> Unit
) : BasePopupWindow(context) {

    init {
        val ivCover = findViewById<ImageView>(R.id.ivCover)
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        val tvIntegral = findViewById<TextView>(R.id.tvSignInIntegral)
        val tvShare = findViewById<TextView>(R.id.tvShare)
        // Html.fromHtml renders the markup in credit and buttonName. A null field sets the text to
        // null, which the TextView shows as empty.
        tvIntegral.text = signInBean.credit?.let { Html.fromHtml(it) }
        tvShare.text = signInBean.buttonName?.let { Html.fromHtml(it) }
        GlideUtils.displayUrl(signInBean.imageUrl, ivCover)

        tvShare.setOnClickListener {
            onShareClick(signInBean, share, it)
        }
        ivClose.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onShareClick(
        signInBean: IntegralCenterModel.SignInBean,
        share: (pop: IntegralSignInSuccessPop) -> Unit,
        view: View
    ) {
        val map = HashMap<String, Any>()
        map["poster_id"] = signInBean.id
        SYDSAgentUtils.report("App_Sign_in_Poster_Share_Click", map)
        // Passing this lets the caller dismiss the popup or show the share popup from its
        // callback. The report above is sent first, whatever the callback does.
        share(this)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_integral_signin_success)
    }
}
