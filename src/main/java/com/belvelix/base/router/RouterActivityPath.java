/*
 * Holds route path strings for activities, grouped into nested classes by area. Each public
 * constant joins its group's private prefix to a page segment, so the pages in a group share the
 * same first path segment.
 */
package com.belvelix.base.router;

/**
 * 存放所有Activity的路由地址
 */
public class RouterActivityPath {

    public static class User {

        private static final String USER = "/user";

        /**
         * Resolves to "/user/UserDetail". These differ from RouterFragmentPath.User paths, which
         * use the "/fragment_user" prefix.
         */
        public static final String PAGER_USER_DETAIL = USER + "/UserDetail";
        public static final String PAGER_USER_CENTER = USER + "/UserCenter";
        public static final String PAGER_WATCH_HISTORY = USER + "/UserWatchHistory";
    }

    public static class Main {
        private static final String ALL_MENU = "/all_menu";
        private static final String MAIN = "/main";

        /**
         * PAGER_MAIN resolves to "/main/Main" and PAGER_ALL_MENU to "/all_menu/AllMenu", so the
         * two Main pages live under different first segments.
         */
        public static final String  PAGER_MAIN = MAIN +"/Main";
        public static final String  PAGER_ALL_MENU = ALL_MENU +"/AllMenu";
    }

    public static class PayUI {

        private static final String PAY_UI = "/pay_ui";

        public static final String  PAGER_PAY_UI = PAY_UI +"/PayUi";
        /**
         * Resolves to "/pay_ui/PAGER_PAY_ORDER". The segment repeats the constant name instead of
         * a short page name.
         */
        public static final String  PAGER_PAY_ORDER = PAY_UI +"/PAGER_PAY_ORDER";
        public static final String  PAGER_PAY_EXCHANGE_VIP = PAY_UI +"/ExchangeVIP";
    }

    public static class Sign {
        private static final String SIGN = "/sign";

        public static final String  PAGER_LOGIN = SIGN +"/Login";
        public static final String  PAGER_LOGIN_NEW = SIGN +"/LoginNew";
    }

    public static class Other {

        private static final String ACTIVE = "/active";
        private static final String XieYi = "/xieyi";



        /**
         * Resolves to "/active/active", with the same word in both segments.
         */
        public static final String  PAGER_ACTIVE = ACTIVE +"/active";
        public static final String  PAGER_XIEYI = XieYi +"/XieYi";
    }

}
