// Stand-in for the fragment library's Fragment.
package androidx.fragment.app;

public class I_2 {
    public Object enterTransitionCallback;

    public Object getEnterTransitionCallback() {
        return enterTransitionCallback;
    }
}
