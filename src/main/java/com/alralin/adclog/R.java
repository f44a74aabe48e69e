package com.alralin.adclog;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static final int mohist_utility_large_pad_min_height = 2131100625;
        public static final int mohist_utility_large_pad_min_width = 2131100626;

        private dimen() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755049;
        public static final int hours_ago = 2131755160;
        public static final int just_now = 2131755172;
        public static final int minutes_ago = 2131755309;

        private string() {
        }
    }
}
