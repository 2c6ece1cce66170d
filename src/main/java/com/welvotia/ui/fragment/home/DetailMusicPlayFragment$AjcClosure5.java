/*
 * AspectJ AroundClosure that calls DetailMusicPlayFragment.applyLessonSelection with six elements
 * of this.a: the fragment, a JSONArray, index 2 through Conversions.b, another JSONArray, index 4
 * through Conversions.b, and the JoinPoint. An element of the wrong type makes a cast throw
 * ClassCastException.
 */
package com.welvotia.ui.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.json.JSONArray;

public class DetailMusicPlayFragment$AjcClosure5
  extends AroundClosure
{
  public DetailMusicPlayFragment$AjcClosure5(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    paramArrayOfObject = this .a;
    DetailMusicPlayFragment.applyLessonSelection((DetailMusicPlayFragment)paramArrayOfObject[0], (JSONArray)paramArrayOfObject[1], Conversions.b(paramArrayOfObject[2]), (JSONArray)paramArrayOfObject[3], Conversions.b(paramArrayOfObject[4]), (JoinPoint)paramArrayOfObject[5]);
    return null;
  }
}
