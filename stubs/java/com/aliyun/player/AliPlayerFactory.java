// Stand-in for the Aliyun player's AliPlayerFactory (com.aliyun.player): makes players.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    /** The stand-in player draws nothing, so it needs nothing from the context. */
    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer();
    }
}
