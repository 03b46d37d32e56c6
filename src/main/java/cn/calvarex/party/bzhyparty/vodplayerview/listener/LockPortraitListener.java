package cn.calvarex.party.bzhyparty.vodplayerview.listener;

/**
 * Set on a player view that stays portrait: it hands each requested screen mode
 * (AliyunScreenMode ordinal: 0 Small, 1 Full) to the app instead of turning the screen.
 */
public interface LockPortraitListener {
    void onLockScreenMode(int mode);
}
