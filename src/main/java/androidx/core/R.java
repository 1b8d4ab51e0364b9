package androidx.core;

public final class R {
    private R() {}

    public static final class id {
        public static int accessibility_custom_action_0 = 0x7f070150;
        public static int accessibility_custom_action_1 = 0x7f070151;
        public static int accessibility_custom_action_2 = 0x7f070152;
        public static int accessibility_custom_action_3 = 0x7f070153;
        public static int accessibility_custom_action_4 = 0x7f070154;
        public static int accessibility_custom_action_5 = 0x7f070155;
        public static int accessibility_custom_action_6 = 0x7f070156;
        public static int accessibility_custom_action_7 = 0x7f070157;
        public static int accessibility_custom_action_8 = 0x7f070158;
        public static int accessibility_custom_action_9 = 0x7f070159;
        public static int accessibility_custom_action_10 = 0x7f07015a;
        public static int accessibility_custom_action_11 = 0x7f07015b;
        public static int accessibility_custom_action_12 = 0x7f07015c;
        public static int accessibility_custom_action_13 = 0x7f07015d;
        public static int accessibility_custom_action_14 = 0x7f07015e;
        public static int accessibility_custom_action_15 = 0x7f07015f;
        public static int accessibility_custom_action_16 = 0x7f070160;
        public static int accessibility_custom_action_17 = 0x7f070161;
        public static int accessibility_custom_action_18 = 0x7f070162;
        public static int accessibility_custom_action_19 = 0x7f070163;
        public static int accessibility_custom_action_20 = 0x7f070164;
        public static int accessibility_custom_action_21 = 0x7f070165;
        public static int accessibility_custom_action_22 = 0x7f070166;
        public static int accessibility_custom_action_23 = 0x7f070167;
        public static int accessibility_custom_action_24 = 0x7f070168;
        public static int accessibility_custom_action_25 = 0x7f070169;
        public static int accessibility_custom_action_26 = 0x7f07016a;
        public static int accessibility_custom_action_27 = 0x7f07016b;
        public static int accessibility_custom_action_28 = 0x7f07016c;
        public static int accessibility_custom_action_29 = 0x7f07016d;
        public static int accessibility_custom_action_30 = 0x7f07016e;
        public static int accessibility_custom_action_31 = 0x7f07016f;

        private id() {}
    }
}
