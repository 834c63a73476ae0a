/*
 * Holds one progress update: a title plus either a subtitle or a progress value. The mode set
 * records which fields carry meaning for this instance.
 */
package com.lanrevan.LanrevanUtils;

import java.util.EnumSet;

public final class ModuleProgress
{
    public final String title;
    public String subtitle;
    public float progress;
    public final EnumSet<ProgressMode> mode;

    @Override
    public final String toString()
    {
        // subProgress is always printed as 0.0, since no field backs it.
        return (new StringBuilder()).append("LanrevanUtilsModuleProgress{title='").append(title).append('\'').append(", subtitle='").append(subtitle).append('\'').append(", subProgress=").append(0.0f).append(", progress=").append(progress).append(", mode=").append(mode).append('}').toString();
    }

    public enum ProgressMode
    {
        TITLE,
        SUBTITLE,
        SUBPROGRESS,
        PROGRESS
    }


    /**
     * A text-only update, so mode marks just TITLE and SUBTITLE; progress stays 0.
     */
    public ModuleProgress(String s, String s1)
    {
        title = s;
        subtitle = s1;
        mode = EnumSet.of(ProgressMode.TITLE, ProgressMode.SUBTITLE);
    }

    /**
     * A progress-only update under a fixed title; subtitle stays null.
     */
    public ModuleProgress(float f1)
    {
        title = "Downloading Resources";
        progress = f1;
        mode = EnumSet.of(ProgressMode.TITLE, ProgressMode.PROGRESS);
    }
}
