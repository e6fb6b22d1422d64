package com.belvelix.activity;

/**
 * The login the older screens open when a step needs a user (result 5000 with their extras
 * specialId and work_off). It is the WeChat QR login: on success the login is stored under
 * AccountHelper's keys, which UserInfoUtil reads too.
 */
public class LoginActivity extends LoginWithWxActivity {
}
