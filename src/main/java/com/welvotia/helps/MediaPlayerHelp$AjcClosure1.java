/*
 * AspectJ around-closure that holds the player, the new play list and the join point; run unpacks
 * those three state slots, calls MediaPlayerHelp.updatePlayList and returns null.
 */
package com.welvotia.helps;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MediaPlayerHelp$AjcClosure1 extends AroundClosure {
    public MediaPlayerHelp$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Object target = state[0];
        List playList = (List) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        MediaPlayerHelp.updatePlayList((MediaPlayerHelp) target, playList, joinPoint);
        return null;
    }
}
