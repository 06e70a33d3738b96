package app.splash;

public final  class DelayedActionRunnable  implements Runnable {
    public final int mode;
    public DelayedActionRunnable(ProgressTimer thisActivity, int duration, int a) {
        this.mode = a;
        this.target = thisActivity;
        this.position =duration;
    }
    
    public final ProgressTimer target;
    public final int position;

    @Override
    public final void run() {
        
        // Mode 0 applies position as the progress and clears pending even if setProgress throws.
        // Any other mode passes position to restart as a duration.
        switch (mode) {
            case 0:
                ProgressTimer timerView = this.target;
                int p = position;
                try {
                    timerView.setProgress(p);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                timerView.pending = false;
                return;
            default:
                int duration = position;
                this.target.restart(duration);
                return;
        }
    }
}
