/*
 * Posted two seconds after the first back press to clear the flag, so only a second press inside
 * that window exits.
 */
package android.hdhotplayer.sxvideoplayer;

class ExitResetTask implements Runnable
{
    final SS_Start_Activity activity;
    ExitResetTask(SS_Start_Activity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        activity.backPressed=false;
    }
}
