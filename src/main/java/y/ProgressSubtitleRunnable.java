package y;

import com.lanrevan.LanrevanUtils.LoadingActivity;
import com.lanrevan.LanrevanUtils.ModuleProgress;

import java.util.Locale;

/**
 * Kind 2 (the only one used): shows a progress item on the loading screen's subtitle, e.g.
 * "Fetching Configurations" or "Downloading Resources 42%". Runs on the main thread.
 */
public final class ProgressSubtitleRunnable implements Runnable {
    public final int kind;
    public final LoadingActivity activity;
    public final ModuleProgress progress;

    public ProgressSubtitleRunnable(int kind, LoadingActivity activity, ModuleProgress progress) {
        this.kind = kind;
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (activity.subtitle == null) return;
        StringBuilder text = new StringBuilder();
        if (progress.mode.contains(ModuleProgress.ProgressMode.TITLE)) text.append(progress.title);
        if (progress.mode.contains(ModuleProgress.ProgressMode.SUBTITLE) && progress.subtitle != null)
            text.append(' ').append(progress.subtitle);
        if (progress.mode.contains(ModuleProgress.ProgressMode.PROGRESS))
            text.append(String.format(Locale.US, " %d%%", Math.round(progress.progress * 100)));
        activity.subtitle.setText(text.toString().trim());
    }
}
