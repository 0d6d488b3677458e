package com.dranonor.suratalkahf;

public class QuranInstall extends AppInstall {

    @Override
    String appPackage() {
        return "com.dranonor.qurankareem";
    }

    @Override
    int notInstalledMessage() {
        return R.string.quran_not_installed;
    }
}
