/*
 * Empty marker class that carries the data binding build info annotation.
 */
package com.welvotia;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
  public DataBindingInfo(){
  }
}
