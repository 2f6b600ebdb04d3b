package com.blogspot.telriren.kui.kcl;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int bt_kcl_close=0x7f070006;
        public static final int bt_kcl_switch=0x7f070005;
        public static final int tv_kcl_locale_code=0x7f070001;
        public static final int tv_kcl_locale_name=0x7f070002;
        public static final int v_kcl_line=0x7f070003;
        public static final int wrapper_kcl_control=0x7f070004;
        public static final int wrapper_kcl_locale=0x7f070000;
    }
    public static final class layout {
        public static final int activity_kcl=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int runtime_title=0x7f050001;
        public static final int bt_close=0x7f050002;
        public static final int bt_switch=0x7f050003;
        public static final int bt_restore=0x7f050004;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
