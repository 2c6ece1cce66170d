/*
 * AspectJ AroundClosure that calls DetailMusicPlayFragment.openLessonOrPage with the fragment,
 * three Strings and the JoinPoint, read in order from indexes 0 to 4 of this.a. That array must
 * keep this layout, and run returns null.
 */
package com.welvotia.ui.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailMusicPlayFragment$AjcClosure15
  extends AroundClosure
{
  public DetailMusicPlayFragment$AjcClosure15(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    paramArrayOfObject = this .a;
    DetailMusicPlayFragment.openLessonOrPage((DetailMusicPlayFragment)paramArrayOfObject[0], (String)paramArrayOfObject[1], (String)paramArrayOfObject[2], (String)paramArrayOfObject[3], (JoinPoint)paramArrayOfObject[4]);
    return null;
  }
}
