// Stand-in for AndroidX Fragment's special effect: work done for one operation (info.operation).
package app.effects;

public class Effect {
    /** Which operation the effect belongs to. */
    public static class Info {
        public final Object operation;

        public Info(Object operation) {
            this.operation = operation;
        }
    }

    public final Info info;

    public Effect(Info info) {
        this.info = info;
    }
}
