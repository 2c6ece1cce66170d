/*
 * Abstract OkGo callback that reads the response body as a String, using a StringConvert built in
 * the instance initializer, then closes the response; subclasses handle the result.
 */
package com.dy.common.base.http.callback;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;

import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {

    public StringConvert converter;

    {
        converter = new StringConvert();
    }

    @Override
    public String convertResponse(Response response) throws Throwable {
        String string = converter.convertResponse(response);
        response.close();
        return string;
    }

}
