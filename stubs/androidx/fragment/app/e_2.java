// Stand-in for the fragment library's transition effect of an operation.
package androidx.fragment.app;

public class e_2 {
    public final Info c;

    public e_2(I0_2 operation) {
        c = new Info(operation);
    }

    public static class Info {
        public final I0_2 a;

        Info(I0_2 a) {
            this.a = a;
        }
    }
}
