package com.garmerix.icondottextview;

public final class R {
  public static final class attr {
    public static final int direction=0x7f040096;
    public static final int dot_alignTo=0x7f04009c;
    public static final int dot_alignToIcon=0x7f04009d;
    public static final int dot_color=0x7f04009e;
    public static final int dot_marginBottom=0x7f04009f;
    public static final int dot_marginLeft=0x7f0400a0;
    public static final int dot_marginRight=0x7f0400a1;
    public static final int dot_marginTop=0x7f0400a2;
    public static final int dot_size=0x7f0400a3;
    public static final int dot_text=0x7f0400a4;
    public static final int dot_textColor=0x7f0400a5;
    public static final int dot_textSize=0x7f0400a6;
    public static final int dot_visible=0x7f0400a7;
    public static final int icon=0x7f0400e8;
    public static final int icon_height=0x7f0400eb;
    public static final int icon_size=0x7f0400ec;
    public static final int icon_width=0x7f0400ed;
    public static final int spacing=0x7f0401b8;
    public static final int text=0x7f040206;
    public static final int textColor=0x7f040211;
    public static final int textSize=0x7f040218;
  }
  public static final class dimen {
    public static final int default_dot_size=0x7f070056;
    public static final int default_dot_text_size=0x7f070057;
    public static final int default_icon_size=0x7f070058;
    public static final int default_text_size=0x7f070059;
  }
  public static final class id {
    public static final int bottom=0x7f090080;
    public static final int column=0x7f0900d4;
    public static final int column_reverse=0x7f0900d5;
    public static final int left=0x7f090225;
    public static final int right=0x7f09034b;
    public static final int row=0x7f09035d;
    public static final int row_reverse=0x7f09035e;
    public static final int top=0x7f0903f7;
  }
  public static final class styleable {
    /** Attributes that can be used with a IconDotTextView. */
    public static final int[] IconDotTextView = {
            0x7f040096, 0x7f04009c, 0x7f04009d, 0x7f04009e,
            0x7f04009f, 0x7f0400a0, 0x7f0400a1, 0x7f0400a2,
            0x7f0400a3, 0x7f0400a4, 0x7f0400a5, 0x7f0400a6,
            0x7f0400a7, 0x7f0400e8, 0x7f0400eb, 0x7f0400ec,
            0x7f0400ed, 0x7f0401b8, 0x7f040206, 0x7f040211,
            0x7f040218
    };
    public static final int IconDotTextView_direction = 0;
    public static final int IconDotTextView_dot_alignTo = 1;
    public static final int IconDotTextView_dot_alignToIcon = 2;
    public static final int IconDotTextView_dot_color = 3;
    public static final int IconDotTextView_dot_marginBottom = 4;
    public static final int IconDotTextView_dot_marginLeft = 5;
    public static final int IconDotTextView_dot_marginRight = 6;
    public static final int IconDotTextView_dot_marginTop = 7;
    public static final int IconDotTextView_dot_size = 8;
    public static final int IconDotTextView_dot_text = 9;
    public static final int IconDotTextView_dot_textColor = 10;
    public static final int IconDotTextView_dot_textSize = 11;
    public static final int IconDotTextView_dot_visible = 12;
    public static final int IconDotTextView_icon = 13;
    public static final int IconDotTextView_icon_height = 14;
    public static final int IconDotTextView_icon_size = 15;
    public static final int IconDotTextView_icon_width = 16;
    public static final int IconDotTextView_spacing = 17;
    public static final int IconDotTextView_text = 18;
    public static final int IconDotTextView_textColor = 19;
    public static final int IconDotTextView_textSize = 20;
  };
}
