package app.splash;

public final  class DelayedActionRunnable  implements Runnable {
    public final int mode;
    public DelayedActionRunnable(ProgressTimer timer, int value, int mode) {
        this.mode = mode;
        this.target = timer;
        this.value = value;
    }
    
    public final ProgressTimer target;
    public final int value;

    @Override
    public final void run() {
        
        // Mode 0 applies value as the progress and clears pending even if setProgress throws.
        // Any other mode passes value to restart as a duration.
        switch (mode) {
            case 0:
                ProgressTimer timerView = this.target;
                try {
                    timerView.setProgress(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                timerView.pending = false;
                return;
            default:
                this.target.restart(value);
                return;
        }
    }
}
