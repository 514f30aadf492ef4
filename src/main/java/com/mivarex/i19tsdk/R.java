package com.mivarex.i19tsdk;

public final class R {
    public static final class string {
        private string() {
        }

        public static final int app_name = 2131755412;
    }

    private R() {
    }
}
