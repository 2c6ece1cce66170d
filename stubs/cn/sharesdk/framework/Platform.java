/* Stand-in for MobTech ShareSDK (cn.sharesdk.framework.Platform), a vendor share SDK that is not served.
   ShareSDK shares through the platform's own app (WeChat), which this stand-in cannot reach: every
   share fails, and the failure is logged (the app registers no PlatformActionListener to tell). */
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.util.Log;

import com.mob.MobSDK;

public abstract class Platform {

    public abstract String getName();

    public void share(ShareParams params) {
        String reason = MobSDK.isPolicyGranted()
                ? "the " + getName() + " client cannot be reached"
                : "the MobTech privacy policy was not granted";
        Log.w("ShareSDK", "share of type " + (params == null ? -1 : params.shareType) + " to " + getName()
                + " failed: " + reason);
    }

    public static class ShareParams {
        int shareType;
        String title;
        String text;
        String url;
        Bitmap imageData;

        /** 2 image, 4 web page (url, title, text and a thumbnail image). */
        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
