package com.lanlazo;

public final class R {
    private R() {}

    public static final class style {
        public static final int alert_dialog = 2131821071;
        public static final int dialog_blue_button = 2131821078;

        private style() {}
    }

    public static final class string {
        public static final int app_name = 2131755041;

        private string() {}
    }

    public static final class layout {
        public static final int alert_dialog = 2131492939;

        private layout() {}
    }

    public static final class id {
        public static final int cancel_button = 2131296467;
        public static final int confirm_button = 2131296498;
        public static final int content_text = 2131296504;
        public static final int etContent = 2131296557;
        public static final int layoutEdit = 2131296697;
        public static final int loading = 2131296749;
        public static final int tvEditNum = 2131297036;

        private id() {}
    }

    public static final class drawable {
        public static final int bg_edit = 2131165296;
        public static final int dialog_background = 2131165350;
        public static final int dialog_button_background = 2131165351;
        public static final int dialog_button_background_left = 2131165352;
        public static final int dialog_button_background_right = 2131165353;

        private drawable() {}
    }

    public static final class dimen {
        public static final int boo_dialog_radius = 2131099727;

        private dimen() {}
    }

    public static final class color {
        public static final int button_text_color = 2131034157;
        public static final int dialog_btn_bg_color = 2131034201;
        public static final int dialog_btn_bg_pressed_color = 2131034202;
        public static final int float_transparent = 2131034214;
        public static final int sweet_dialog_bg_color = 2131034290;

        private color() {}
    }
}
