/*
 * AspectJ AroundClosure that calls DetailMusicPlayFragment.startAdjacentLesson with the fragment
 * at index 0 and the JoinPoint at index 2 of this.a. Index 1 passes through Conversions.a instead
 * of a cast. The run argument is ignored, and null is returned.
 */
package com.welvotia.ui.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DetailMusicPlayFragment$AjcClosure13
  extends AroundClosure
{
  public DetailMusicPlayFragment$AjcClosure13(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    paramArrayOfObject = this .a;
    DetailMusicPlayFragment.startAdjacentLesson((DetailMusicPlayFragment)paramArrayOfObject[0], Conversions.a(paramArrayOfObject[1]), (JoinPoint)paramArrayOfObject[2]);
    return null;
  }
}
