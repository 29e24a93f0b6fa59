// Stand-in for the Unity engine, which is not rebuilt: only the member that the plug-in reads.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    /**
     * Only callers assign it in this stub; Unity's player sets it to its own activity.
     */
    public static Activity currentActivity;
}
