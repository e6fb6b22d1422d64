package com.yunos.tv.apppaysdk;

public final class R {

    private R() {}

    public static final class color {

        private color() {}

        public static final int global_background = 0x7f060072;
        public static final int global_black = 0x7f060073;
        public static final int qr_pay_cyan = 0x7f060111;
        public static final int qr_pay_grey = 0x7f060112;
        public static final int qr_pay_yellow = 0x7f060113;
    }

    public static final class dimen {

        private dimen() {}

        public static final int pay_result_image_height = 0x7f070290;
        public static final int pay_result_image_width = 0x7f070291;
        public static final int qr_image_background_height = 0x7f070296;
        public static final int qr_image_background_margin_top = 0x7f070297;
        public static final int qr_image_background_width = 0x7f070298;
        public static final int qr_image_height = 0x7f070299;
        public static final int qr_image_margin_top = 0x7f07029a;
        public static final int qr_image_width = 0x7f07029b;
        public static final int qr_pay_hint_text_size = 0x7f07029c;
        public static final int qr_pay_order_hint_margin_top = 0x7f07029d;
        public static final int qr_pay_order_no_margin_top = 0x7f07029e;
        public static final int qr_pay_order_no_text_size = 0x7f07029f;
        public static final int qr_pay_price_margin_top = 0x7f0702a0;
        public static final int qr_pay_price_text_size = 0x7f0702a1;
    }

    public static final class drawable {

        private drawable() {}

        public static final int qr_pay_circual_background = 0x7f08019d;
    }

    public static final class id {

        private id() {}

        public static final int qr_pay_image = 0x7f0b0272;
        public static final int qr_pay_order_no = 0x7f0b0273;
        public static final int qr_pay_price = 0x7f0b0274;
        public static final int qr_pay_result = 0x7f0b0275;
        public static final int tv_qr_pay_hint = 0x7f0b031f;
    }

    public static final class layout {

        private layout() {}

        public static final int activity_pay_result = 0x7f0e0028;
        public static final int activity_qr_pay = 0x7f0e002b;
    }

    public static final class mipmap {

        private mipmap() {}

        public static final int pay_result_fail = 0x7f100007;
        public static final int pay_result_ok = 0x7f100008;
        public static final int qr_pay_background = 0x7f100009;
    }

    public static final class string {

        private string() {}

        public static final int app_name = 0x7f13002a;
        public static final int qr_pay_hint_alipay = 0x7f1300d4;
        public static final int qr_pay_hint_all = 0x7f1300d5;
        public static final int qr_pay_hint_success = 0x7f1300d6;
    }

    public static final class style {

        private style() {}

        public static final int ASBaseTheme = 0x7f140000;
        public static final int Theme_Global_background = 0x7f1401e9;
    }
}
