package ml.quickemail.adblocky;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 0x7f040021;
        public static int colorAccent = 0x7f040030;
        public static int colorPrimary = 0x7f040031;
        public static int colorPrimaryDark = 0x7f040032;
        public static int ic_launcher_background = 0x7f040048;
        public static int purple_200 = 0x7f04005f;
        public static int purple_500 = 0x7f040060;
        public static int purple_700 = 0x7f040061;
        public static int teal_200 = 0x7f04006e;
        public static int teal_700 = 0x7f04006f;
        public static int white = 0x7f040074;

        private color() {}
    }

    public static final class drawable {
        public static int ic_launcher_foreground = 0x7f06007c;

        private drawable() {}
    }

    public static final class id {
        public static int adView = 0x7f070042;
        public static int newWebView = 0x7f0700cf;

        private id() {}
    }

    public static final class layout {
        public static int activity_web = 0x7f0a001c;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0b0000;
        public static int ic_launcher_round = 0x7f0b0001;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 0x7f0d001c;
        public static int app_navigate = 0x7f0d001d;
        public static int app_notification = 0x7f0d001e;
        public static int apps = 0x7f0d001f;
        public static int big_text = 0x7f0d0020;
        public static int dialog_message = 0x7f0d003f;
        public static int dialog_title = 0x7f0d0040;
        public static int dismiss = 0x7f0d0041;
        public static int intent_choose = 0x7f0d0048;
        public static int intent_text = 0x7f0d0049;
        public static int new_app = 0x7f0d0087;
        public static int rate = 0x7f0d0096;
        public static int share = 0x7f0d00a0;
        public static int short_dialog_message = 0x7f0d00a1;
        public static int uri_string = 0x7f0d00ab;
        public static int watch_ad = 0x7f0d00ac;

        private string() {}
    }

    public static final class style {
        public static int Theme_AdBlocky = 0x7f0e00f9;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 0x7f100000;
        public static int data_extraction_rules = 0x7f100001;

        private xml() {}
    }
}
