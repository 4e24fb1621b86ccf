// Stand-in for XRecyclerView's ProgressStyle (com.jcodecraeer), which no registry serves: the style id callers name.
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {
    public static final int BallSpinFadeLoader = 22;
}
