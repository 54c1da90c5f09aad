package com.DrabeRen.CaiLuongHatCheo;

class SplashEmptyListener implements c.a.e_2 {
    final SplashActivityScreenn screen;

    SplashEmptyListener(SplashActivityScreenn activityScreenn) {
        this.screen = activityScreenn;
    }

    /**
     * Every request is ignored, because this callback has an empty body.
     */
    @Override
    public void a(c.a.i request) {
    }
}
