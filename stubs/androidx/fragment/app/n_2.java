// Stand-in for the fragment library's back-stack record; o tells whether it pops.
package androidx.fragment.app;

public class n_2 {
    public boolean o;
}
