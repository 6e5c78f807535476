// Stand-in for the fragment library's state-manager operation on a fragment.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class I0_2 {
    public final I_2 c;
    public final List<e_2> completed = new ArrayList<>();

    public I0_2(I_2 c) {
        this.c = c;
    }

    // Completes the effect.
    public void c(e_2 effect) {
        completed.add(effect);
    }
}
