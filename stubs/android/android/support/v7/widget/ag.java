// Stand-in for the obfuscated support class android.support.v7.widget.ag. The app only uses its
// nested layout params ag.a_2 as a RecyclerView item's params: new ag.a_2(MATCH_PARENT, 0) makes a
// zero-height item.
package android.support.v7.widget;

public class ag {
    public static class a_2 extends RecyclerView.LayoutParams {
        public a_2(int width, int height) {
            super(width, height);
        }
    }
}
