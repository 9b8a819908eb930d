package com.mikhaellopez.hfrecyclerview;

public  final class R {
    public static final class attr {
        public static final int layoutManager = 0x7f010162;
        public static final int reverseLayout = 0x7f010164;
        public static final int spanCount = 0x7f010163;
        public static final int stackFromEnd = 0x7f010165;
    }
    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0c00af;
    }
    public static final class id {
        public static final int item_touch_helper_previous_elevation = 0x7f110013;
    }
    public static final class styleable {
        public static final int[] RecyclerView = {android.R.attr.orientation, android.R.attr.descendantFocusability, attr.layoutManager, attr.spanCount, attr.reverseLayout, attr.stackFromEnd};
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
