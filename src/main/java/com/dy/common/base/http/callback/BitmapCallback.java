/*
 * Abstract OkGo callback that decodes a response body into a Bitmap using a BitmapConvert created
 * for each instance, then closes the response; subclasses supply the result handling.
 */
package com.dy.common.base.http.callback;

import android.graphics.Bitmap;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.BitmapConvert;

import okhttp3.Response;

public abstract class BitmapCallback extends AbsCallback<Bitmap> {

    public BitmapConvert converter;

    {
        converter = new BitmapConvert();
    }

    @Override
    public Bitmap convertResponse(Response response) throws Throwable {
        Bitmap bitmap = converter.convertResponse(response);
        response.close();
        return bitmap;
    }

}
