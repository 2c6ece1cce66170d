/*
 * Dagger module that provides the UserSPUtils instance, the user info read through it, and a
 * fragment-scoped Validator.
 */
package com.dy.common.component.model;

import android.content.Context;

import com.dy.common.component.scope.FragmentScope;
import com.dy.common.model.user.UserInfo;
import com.dy.common.util.UserSPUtils;

import dagger.Provides;

import org.blankapp.validation.Validator;

@dagger.Module
public class BaseModel {

    @Provides
    public UserSPUtils provideUserSPUtils() {
        return UserSPUtils.getInstance();
    }

    @Provides
    public UserInfo provideUserInfo(Context context, UserSPUtils  userSPUtils) {
        return userSPUtils.getUserInfo(context);
    }

    @FragmentScope
    @Provides
    public Validator provideValidator(){
        return new Validator();
    }

}
