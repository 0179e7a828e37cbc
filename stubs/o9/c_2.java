// Stand-in for OkHttp's TaskQueue: b names it; tasks scheduled here run on its runner a.
package o9;

public class c_2 {
    public final d_2 a;
    public final String b;

    public c_2(d_2 runner, String name) {
        this.a = runner;
        this.b = name;
    }

    public void schedule(a_2 task, long delayNanos) {
        task.c = this;
        a.schedule(task, delayNanos);
    }

    @Override
    public String toString() {
        return b;
    }
}
