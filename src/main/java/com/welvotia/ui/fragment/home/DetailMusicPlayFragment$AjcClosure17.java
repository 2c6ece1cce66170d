/*
 * AspectJ AroundClosure that calls DetailMusicPlayFragment.placeholderAdvice with the fragment and
 * JoinPoint at indexes 0 and 1 of this.a. The array run receives is discarded, and null is
 * returned.
 */
package com.welvotia.ui.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailMusicPlayFragment$AjcClosure17
  extends AroundClosure
{
  public DetailMusicPlayFragment$AjcClosure17(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    paramArrayOfObject = this .a;
    DetailMusicPlayFragment.placeholderAdvice((DetailMusicPlayFragment)paramArrayOfObject[0], (JoinPoint)paramArrayOfObject[1]);
    return null;
  }
}
