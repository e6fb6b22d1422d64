/*
 * Lets the user type an exchange card number on an on-screen keyboard and redeem it for VIP
 * status. Key presses arrive through the keyboard listener: labeled keys append to a raw input
 * field and to a display field grouped by spaces, while special key codes delete, clear, leave,
 * submit or switch layouts. Submitting hides the keyboard and posts the user id and card code;
 * success shows the returned date in a dialog and marks the account VIP, and any failure brings
 * the keyboard back. Cancelling the success dialog returns result code 1900 to the caller and
 * closes the activity.
 */
package com.belvelix.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvelix.R;
import com.belvelix.account.AccountHelper;
import com.open.androidtvwidget.keyboard.SkbContainer;
import com.open.androidtvwidget.keyboard.SoftKey;
import com.open.androidtvwidget.keyboard.SoftKeyBoardListener;
import com.open.androidtvwidget.utils.OPENLOG;
import com.belvelix.bean.BaseResponse;
import com.belvelix.utils.DebugUtil;
import com.belvelix.utils.JSONParams;
import com.belvelix.utils.MiStatUtils;
import com.belvelix.utils.MyOkHttpUtils;
import com.belvelix.view.CustomProgressDialog;

public class ExchangeVIPActivity extends BaseActivity {
    @BindView(R.id.act_ex_show_tv)
    TextView show_tv;
    @BindView(R.id.input_tv)
    TextView input_tv;
    @BindView(R.id.skbContainer)
    SkbContainer skbContainer;
    /**
     * True while the large layout set in initSkb is shown; toggled each time the layout-switch key
     * is pressed.
     */
    boolean flag = true;
    CustomProgressDialog progressDialog = null;
    /**
     * Key that was selected when the keyboard lost focus, restored when focus returns.
     */
    SoftKey mOldSoftKey;
    private Dialog successDialog;
    TextView mSuccessTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OPENLOG.initTag("keyboard", true);
        setContentView(R.layout.activity_exchange_vip);
        // Binding must follow setContentView, and initSkb must follow binding because it uses
        // skbContainer.
        ButterKnife.bind(this);
        initData();
        initSkb();
    }

    private void initData() {
        // The dialog is built only once, but its content is re-inflated and mSuccessTv re-fetched
        // on every call.
        if (this.successDialog == null) {
            this.successDialog = new Dialog(this, R.style.Transparent);
        }
        View successDialogContent = LayoutInflater.from(this).inflate(R.layout.dialog_success, null);
        this.successDialog.setContentView(successDialogContent);
        mSuccessTv = successDialogContent.findViewById(R.id.dialog_time_tv);
        // Cancelling the success dialog is the exit path after a successful exchange: it hands the
        // original intent back with result 1900.
        this.successDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                ExchangeVIPActivity.this.setResult(1900, ExchangeVIPActivity.this.getIntent());
                ExchangeVIPActivity.this.finish();
            }
        });
        progressDialog = CustomProgressDialog.createDialog(this);
    }

    private void initSkb() {
        skbContainer.setSkbLayout(R.xml.sbd_all_keys_large);
        skbContainer.setFocusable(true);
        skbContainer.setFocusableInTouchMode(true);
        setSkbContainerMove();
        skbContainer.setSelectSofkKeyFront(true);
        skbContainer.setOnSoftKeyBoardListener(new SoftKeyBoardListener() {
            @Override
            public void onCommitText(SoftKey key) {
                // The T9 layout is routed separately; every other layout is handled below by label
                // or key code.
                if (skbContainer.getSkbLayoutId() == R.xml.skb_t9_keys) {
                    // 九键盘输入回调.
                    onCommitT9Text(key);
                } else {
                    final int keyCode = key.getKeyCode();
                    final String label = key.getKeyLabel();
                    // Keys with a label are characters; keys without one are control keys
                    // identified by their key code.
                    if (!TextUtils.isEmpty(label)) {
                        showText(label);
                        // input_tv holds the card number without spaces and is what gets
                        // submitted; show_tv is the spaced display copy.
                        input_tv.setText(String.format("%s%s", input_tv.getText(), key.getKeyLabel()));
                    } else {
                        if (keyCode == KeyEvent.KEYCODE_DEL) {   //  删除
                            String input_text = input_tv.getText().toString();
                            if (TextUtils.isEmpty(input_text)) {
                                Toast.makeText(getApplicationContext(),"文本已空", Toast.LENGTH_LONG).show();
                            } else {
                                // input_tv and show_tv grow together, so when input is non-empty
                                // the display also has at least one character to drop.
                                input_tv.setText(input_text.substring(0,input_text.length()-1));
                                String show_text = show_tv.getText().toString();
                                show_text = show_text.substring(0, show_text.length() - 1);
                                // Removing the separator that showText put before the deleted
                                // character keeps the display at the same grouping; "ABC D"
                                // becomes "ABC" rather than "ABC ".
                                if (show_text.endsWith(" ")) {
                                    show_text = show_text.substring(0, show_text.length() - 1);
                                }
                                show_tv.setText(show_text);
                            }
                        } else if (keyCode == KeyEvent.KEYCODE_CLEAR) {    //  清空
                            input_tv.setText("");
                            show_tv.setText("");
                        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                            finish();
                        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
                            validate(input_tv.getText().toString());
                        } else if (keyCode == 250) {    //  切换键盘布局
                            // Moving-selection animation is turned off before any layout switch.
                            setSkbContainerOther();
                            // Starting from the large layout (flag true) the first press loads the
                            // smart layout, the next one goes back.
                            if (flag) {
                                skbContainer.setSkbLayout(R.xml.sbd_all_keys_smart);
                            } else {
                                skbContainer.setSkbLayout(R.xml.sbd_all_keys_large);
                            }
                            flag = !flag;
                        }

                    }
                }
            }

            @Override
            public void onBack(SoftKey key) {
                finish();
            }

            @Override
            public void onDelete(SoftKey key) {
                String input_text = input_tv.getText().toString();
                if (!TextUtils.isEmpty(input_text)) {
                    input_tv.setText(input_text.substring(0, input_text.length()-1));
                }
            }
        });
        skbContainer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                OPENLOG.D("hasFocus:" + b);
                // On first focus no key is remembered, so the key at row 0, column 0 is selected.
                if (b) {
                    if (null != mOldSoftKey) {
                        skbContainer.setKeySelected(mOldSoftKey);
                    } else {
                        skbContainer.setDefualtSelectKey(0, 0);
                    }
                } else {
                    mOldSoftKey = skbContainer.getSelectKey();
                    // Clearing the selection hides the highlight while another view has focus.
                    skbContainer.setKeySelected(null);
                }
            }
        });
    }

    private void showText(String text) {
        DebugUtil.show("myTag", "eeeeeeeeeeeeeeee" + show_tv.getText().length());

        // Inserts a space before every fourth display slot, giving groups of three: at length 3
        // the next key becomes " D" ("ABC D"), and at length 7 the next becomes " G" ("ABC DEF
        // G").
        if ((show_tv.getText().length() + 1) % 4 == 0) {
            text = " " + text;
        }
        show_tv.setText(String.format("%s%s", show_tv.getText().toString(), text));
    }

    /**
     * 请求接口，验证输入点卡号是否合法
     */
    private void validate(String text) {
        // An empty number shows a prompt and leaves the keyboard visible; otherwise the keyboard
        // stays hidden until the request finishes.
        if (!TextUtils.isEmpty(text)) {
            skbContainer.setVisibility(View.INVISIBLE);
            requestNetWork(text);
        } else {
            Toast.makeText(this, "请输入兑换卡号", Toast.LENGTH_SHORT).show();
        }
    }

    private void setSkbContainerMove() {
        mOldSoftKey = null;
        skbContainer.setMoveSoftKey(true);
        skbContainer.setSoftKeySelectPadding(0);
        skbContainer.setMoveDuration(200);
        skbContainer.setSelectSofkKeyFront(false);
    }

    private void setSkbContainerOther() {
        mOldSoftKey = null;
        skbContainer.setMoveSoftKey(false);
        skbContainer.setSoftKeySelectPadding(0);
        skbContainer.setSelectSofkKeyFront(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware keys go to the on-screen keyboard first; only keys it does not consume reach
        // the default activity handling.
        if (skbContainer.onSoftKeyDown(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (skbContainer.onSoftKeyUp(keyCode, event)) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    // 处理非全键盘的 回调。
    private void onCommitT9Text(SoftKey key) {
        Toast.makeText(this, "keycode:" + key.getKeyCode(), Toast.LENGTH_SHORT).show();
    }

    /**
     * The simple class name identifies this screen to the statistics calls in onResume and
     * onPause.
     */
    private String TAG = ExchangeVIPActivity.class.getSimpleName();

    /**
     * 请求网络
     */
    private void requestNetWork(String cardCode) {
        MyOkHttpUtils.postString("http://www.petshop.example/api/vipCard",
                JSONParams.newParams()
                        .putString("userId", AccountHelper.getUserId(this))
                        .putString("cardCode", cardCode)
                        .toJSONString(),
                new MyOkHttpUtils.ResultCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response, int id) {
                        // Failure covers both an unsuccessful response and a missing data field;
                        // both clear the typed number and show the keyboard again.
                        if (response.isSuccess() && response.getData() != null) {
                            // The data string must have at least 11 characters, or substring
                            // throws; only its first 11 characters are shown.
                            String dateStr = response.getData().substring(0, 11);
                            mSuccessTv.setText(dateStr);
                            successDialog.show();
                            // Storing 0 makes AccountHelper.isVIP return true; the keyboard stays
                            // hidden because the dialog now takes over.
                            AccountHelper.setVIP(ExchangeVIPActivity.this, 0);
                        } else {
                            Toast.makeText(ExchangeVIPActivity.this,"兑换失败，" + response.getMessage(), Toast.LENGTH_SHORT).show();

                            input_tv.setText("");
                            show_tv.setText("");
                            skbContainer.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        // After a network error the typed number is kept, so the user can submit
                        // again without retyping.
                        skbContainer.setVisibility(View.VISIBLE);
                        Toast.makeText(ExchangeVIPActivity.this,"网络错误，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The resume and pause calls are paired with the same TAG so the statistics can match
        // them.
        MiStatUtils.onResume(this, TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MiStatUtils.onPause(this, TAG);
    }
}
