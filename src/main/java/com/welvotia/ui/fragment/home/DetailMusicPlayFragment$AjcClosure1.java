/*
 * AspectJ AroundClosure that calls DetailMusicPlayFragment.showConfirmPage with the fragment and
 * JoinPoint at indexes 0 and 1 of this.a. The array passed to run is overwritten unused, and null
 * is returned.
 */
package com.welvotia.ui.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailMusicPlayFragment$AjcClosure1
  extends AroundClosure
{
  public DetailMusicPlayFragment$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    paramArrayOfObject = this .a;
    DetailMusicPlayFragment.showConfirmPage((DetailMusicPlayFragment)paramArrayOfObject[0], (JoinPoint)paramArrayOfObject[1]);
    return null;
  }
}
