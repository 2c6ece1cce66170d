package com.yanzhenjie.recyclerview.x;

public final class R {
  public static final class attr {
  }

  public static final class color {
  }

  public static final class dimen {
  }

  public static final class drawable {
  }

  public static final class id {
    public static final int a = 2131297429;

    public static final int b = 2131297760;

    public static final int c = 2131298129;
  }

  public static final class integer {
  }

  public static final class layout {
    public static final int a = 2131493425;

    public static final int b = 2131493426;
  }

  public static final class string {
    public static final int a = 2131821232;

    public static final int b = 2131821235;
  }

  public static final class style {
  }

  public static final class styleable {
    public static final int j = 0;

    public static final int k = 1;

    public static final int l = 2;

    public static final int[] a = new int[] { 16843173, 16843551, 2130968622 };

    public static final int[] b = new int[] { 2130969172, 2130969690 };

    public static final int[] c = new int[] { 16842931, 2130969183, 2130969184, 2130969185, 2130969234, 2130969247, 2130969248 };

    public static final int[] d = new int[] { 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030 };

    public static final int[] e = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969022, 2130969031, 2130969032, 2130969033, 2130969913 };

    public static final int[] f = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

    public static final int[] g = new int[] { 16843173, 16844052 };

    public static final int[] h = new int[] { 16842948, 16842987, 16842993, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130969181, 2130969516, 2130969600, 2130969677 };

    public static final int[] i = new int[] { 2130968851, 2130969263, 2130969517 };
  }
}
