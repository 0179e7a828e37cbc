/*
 * Runnable posted for a LaunchIntro step: mode 0 disposes the intro at once, and any other mode
 * calls hide, which fades it out first.
 */
package app.compat.params;

public final class IntroTask implements Runnable {
    public final LaunchIntro intro;
    public final int mode;

    public IntroTask(LaunchIntro intro, int mode) {
        this.mode = mode;
        this.intro = intro;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: intro.dispose(); break;
            default: intro.hide(); break;
        }
    }
}
