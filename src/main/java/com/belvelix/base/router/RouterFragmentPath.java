/*
 * Holds route path strings for fragments, grouped into nested classes by area. Each constant joins
 * its group's private prefix to a page segment. The User and PayUI prefixes carry a "fragment_"
 * marker, so they differ from the activity routes of the same name.
 */
package com.belvelix.base.router;

/**
 * 存放所有Fragment的路由地址
 */
public class RouterFragmentPath {

    public static class Home {

        private static final String HOME = "/home";

        public static final String PAGER_HOME = HOME + "/Home";

    }

    public static class Work {

        private static final String WORK = "/work";

        public static final String PAGER_WORK = WORK + "/Work";

    }

    public static class Msg {

        private static final String MSG = "/msg";

        /**
         * Resolves to "/msg/msg/Msg", three segments instead of the two used by the other groups.
         */
        public static final String PAGER_MSG = MSG + "/msg/Msg";

    }

    public static class User {

        private static final String USER = "/fragment_user";

        public static final String PAGER_ME = USER + "/Me";

        /**
         * Resolves to "/fragment_user/PAGER_USER_CENTER". The NEW variant below adds "_NEW", so
         * each has its own route.
         */
        public static final String PAGER_USER_CENTER = USER + "/PAGER_USER_CENTER";
        public static final String PAGER_USER_CENTER_NEW = USER + "/PAGER_USER_CENTER_NEW";

        public static final String PAGER_WATCH_HISTORY = USER + "/PAGER_WATCH_HISTORY";

    }

    public static class PayUI {

        private static final String PAY_UI = "/fragment_pay_ui";

        public static final String  PAGER_PAY_UI = PAY_UI +"/PayUi";
        /**
         * Resolves to "/fragment_pay_ui/PAGER_PAY_ORDER", which differs from the activity route
         * "/pay_ui/PAGER_PAY_ORDER" only by prefix.
         */
        public static final String  PAGER_PAY_ORDER = PAY_UI +"/PAGER_PAY_ORDER";
        public static final String  PAGER_PAY_EXCHANGE_VIP = PAY_UI +"/ExchangeVIP";
    }

    public static class Third {

        private static final String MENGZHUAG_DOCTOR = "/fragment_mengzhua_ui";

        public static final String  PAGER_MENGZHUAG_DOCTOR = MENGZHUAG_DOCTOR +"/PAGER_MENGZHUAG_DOCTOR";
    }

}
