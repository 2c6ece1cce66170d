/*
 * Consumer that turns a JSON response string into settings for the fragment's share popup and then
 * shows it. The popup is created once on the fragment and reused by later calls. The cover URL
 * comes from the fragment, not from the response.
 */
package com.welvotia.ui.fragment.home;

import android.text.TextUtils;

import com.dy.common.util.JsonUtils;
import com.dy.common.view.popup.DetailSharePOP;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

// Fills the share popup from sharedLinks/title/description of the response and shows it
public class DetailMusicPlay1Fragment$6 implements Consumer<String> {
    public DetailMusicPlay1Fragment fragment;

    @Override
    public void accept(String str) throws Exception {
        JSONObject object = JsonUtils.toJSONObject(str);
        // When JsonUtils yields null, the call ends without touching the popup.
        if (object != null) {
            if (DetailMusicPlay1Fragment.getSharePop(this.fragment) == null) {
                DetailMusicPlay1Fragment detailMusicPlay1Fragment = this.fragment;
                DetailMusicPlay1Fragment.setSharePop(detailMusicPlay1Fragment,
                        new DetailSharePOP(DetailMusicPlay1Fragment.getHostActivity(detailMusicPlay1Fragment)));
            }
            // getString throws JSONException when sharedLinks or title is absent, and accept
            // passes that exception on to its caller.
            DetailMusicPlay1Fragment.getSharePop(this.fragment).setShareUrl(object.getString("sharedLinks"));
            DetailMusicPlay1Fragment.getSharePop(this.fragment).setTitle(object.getString("title"));
            // Skips a description that is empty or the literal text "null". A JSON null reads back
            // through getString as "null", so it is skipped as well.
            if (!TextUtils.isEmpty(object.getString("description"))
                    && !TextUtils.equals(object.getString("description"), "null")) {
                DetailMusicPlay1Fragment.getSharePop(this.fragment).setDescription(object.getString("description"));
            }
            DetailMusicPlay1Fragment.getSharePop(this.fragment).setCoverUrl(DetailMusicPlay1Fragment.getCoverUrl(this.fragment));
            // The popup is shown only when it is not already on screen, so a repeated response
            // updates the open popup in place.
            if (!DetailMusicPlay1Fragment.getSharePop(this.fragment).isShowing()) {
                DetailMusicPlay1Fragment.getSharePop(this.fragment).showPopupWindow();
            }
        }
    }
}
