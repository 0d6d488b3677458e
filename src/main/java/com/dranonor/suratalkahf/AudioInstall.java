package com.dranonor.suratalkahf;

public class AudioInstall extends AppInstall {

    @Override
    String appPackage() {
        return getString(R.string.appAudio);
    }

    @Override
    int notInstalledMessage() {
        return R.string.audio_not_installed;
    }
}
