/*
 * AspectJ AroundClosure that calls DetailMusicPlayFragment.resolveCoverUrl with the fragment, a
 * String and the JoinPoint from indexes 0 to 2 of this.a. It ignores the array handed to run and
 * returns null.
 */
package com.welvotia.ui.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailMusicPlayFragment$AjcClosure11
  extends AroundClosure
{
  public DetailMusicPlayFragment$AjcClosure11(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    paramArrayOfObject = this .a;
    DetailMusicPlayFragment.resolveCoverUrl((DetailMusicPlayFragment)paramArrayOfObject[0], (String)paramArrayOfObject[1], (JoinPoint)paramArrayOfObject[2]);
    return null;
  }
}
