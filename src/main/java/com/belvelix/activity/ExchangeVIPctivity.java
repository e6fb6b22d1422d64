/*
 * Lets the user type a VIP exchange code on an on-screen keyboard and redeem it with the server.
 * Typed characters go to input_tv as raw text and to show_tv with group spaces. Delete, clear,
 * back, enter and a layout-switch key are handled in the keyboard listener. Enter calls validate,
 * which hides the keyboard and sends the code with the user id. Success shows a dialog whose
 * cancellation returns result 1900; failure resets the input and shows the keyboard again.
 * Hardware key events go to the keyboard container first.
 */
package com.belvelix.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvelix.R;
import com.belvelix.base.App;
import com.belvelix.bean.ExchangeVipBean;
import com.belvelix.http.DataRequest;
import com.belvelix.utils.DebugUtil;
import com.belvelix.utils.UserInfoUtil;
import com.belvelix.view.CustomProgressDialog;
import com.open.androidtvwidget.keyboard.SkbContainer;
import com.open.androidtvwidget.keyboard.SoftKey;
import com.open.androidtvwidget.keyboard.SoftKeyBoardListener;
import com.open.androidtvwidget.utils.OPENLOG;

import java.lang.reflect.Type;

/**
 *兑换会员-兑换码界面
 */
public class ExchangeVIPctivity extends BaseActivity {

    @BindView(R.id.act_ex_show_tv)
    TextView show_tv;

    @BindView(R.id.input_tv)
    TextView input_tv;
    @BindView(R.id.skbContainer)
    SkbContainer skbContainer;
    /**
     * Chooses the next layout for the switch key: true means the next press loads
     * sbd_all_keys_smart, false means it loads the large layout.
     */
    boolean flag = true;

     CustomProgressDialog progressDialog = null;
    private String TAG=ExchangeVIPctivity.class.getSimpleName();
    /**
     * Built once in initData. Cancelling it finishes the activity with result 1900.
     */
    private Dialog successDialog;
    /**
     * Text view inside the success dialog; it receives the first 11 characters of the response
     * data.
     */
    TextView mSuccessTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OPENLOG.initTag("keyboard", true);
        setContentView(R.layout.activity_exchange_vip);
        ButterKnife.bind(this);
        // initData builds the dialogs that validate uses later; initSkb then loads the keyboard
        // layout and attaches its listeners.
        initData();
        initSkb();
    }

    private void initData() {
        // The null check avoids creating a second dialog, but the content view is inflated again
        // on each call.
        if (successDialog == null)
        successDialog = new Dialog(this, R.style.Transparent);

        View view= LayoutInflater.from(this).inflate(R.layout.dialog_success,null);
        successDialog.setContentView(view);
        mSuccessTv = (TextView) view.findViewById(R.id.dialog_time_tv);
        successDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The dialog is shown only after a successful exchange, so result 1900 tells the
                // caller that the exchange succeeded.
                ExchangeVIPctivity.this.setResult(1900,getIntent());
                ExchangeVIPctivity.this.finish();
            }
        });
        progressDialog = CustomProgressDialog.createDialog(this);
    }

    private void initSkb() {
        skbContainer.setSkbLayout(R.xml.sbd_all_keys_large);
        skbContainer.setFocusable(true);
        skbContainer.setFocusableInTouchMode(true);
        // setSkbContainerMove sets select-front to false, and the true set on the next line
        // overrides it for this first layout.
        setSkbContainerMove();
        skbContainer.setSelectSofkKeyFront(true);
        skbContainer.setOnSoftKeyBoardListener(new SoftKeyBoardListener() {
            @Override
            public void onCommitText(SoftKey softKey) {
                // The switch key below only alternates between the two all-keys layouts, so this
                // T9 branch runs only if something else loads skb_t9_keys.
                if (skbContainer.getSkbLayoutId() == R.xml.skb_t9_keys) {
                    onCommitT9Text(softKey);
                    return;
                }
                int code = softKey.getKeyCode();
                String keyLabel = softKey.getKeyLabel();
                // Keys with a label are characters; keys without one are matched by key code
                // below.
                if (!TextUtils.isEmpty(keyLabel)) {
                    //每4位加空格
                    showText(keyLabel);
                    // input_tv holds the code without spaces, and that text is what validate
                    // sends.
                    input_tv.setText(input_tv.getText() + softKey.getKeyLabel());
                } else {
                    code = softKey.getKeyCode();
                    //点击键盘 删除键后 删除数据
                    if (code == KeyEvent.KEYCODE_DEL) {
                        String input_text = input_tv.getText().toString();
                        // 判断是否为空 显示吐司
                        if (TextUtils.isEmpty(input_text)) {
                            Toast.makeText(getApplicationContext(), "\u6587\u672c\u5df2\u7a7a", Toast.LENGTH_LONG).show();
                        } else {
                            // Both views lose their last character; show_tv also drops a group
                            // space left at its end.
                            input_tv.setText(input_text.substring(0, input_text.length() - 1));
                            String show_text = show_tv.getText().toString();
                            // Example: show_tv "123 4" becomes "123 " after the first cut, then
                            // "123" once the trailing space is dropped.
                            show_text = show_text.substring(0, show_text.length() - 1);
                            if (show_text.endsWith(" ")) {
                                show_text = show_text.substring(0, show_text.length() - 1);
                            }
                            show_tv.setText(show_text);
                        }
                    } else if (code == KeyEvent.KEYCODE_CLEAR) {
                        //清空文本
                        input_tv.setText("");
                        show_tv.setText("");
                    } else if (code == KeyEvent.KEYCODE_BACK) {
                        finish();
                    } else if (code == KeyEvent.KEYCODE_ENTER) {
                        // 对本次输入的数据进行处理.
                      validate(input_tv.getText().toString());
                    } else if (code == 250) {
                        // 切换键盘布局
                        setSkbContainerOther();
                        // setSkbContainerOther turns off key movement and forgets the saved key.
                        // The layout then alternates from large to smart and back on each press.
                        if (flag) {
                            skbContainer.setSkbLayout(R.xml.sbd_all_keys_smart);
                        } else {
                            skbContainer.setSkbLayout(R.xml.sbd_all_keys_large);
                        }
                        flag = flag ? false : true;
                    }
                }
            }

            @Override
            public void onBack(SoftKey softKey) {
                finish();
            }

            @Override
            public void onDelete(SoftKey softKey) {
                // Unlike the KEYCODE_DEL branch, this callback trims only input_tv and leaves
                // show_tv as it is.
                String input_text = input_tv.getText().toString();
                if (!TextUtils.isEmpty(input_text)) {
                    input_tv.setText(input_text.substring(0, input_text.length() - 1));
                }
            }
        });

        // 焦点监听.
        skbContainer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                OPENLOG.D("hasFocus:" + hasFocus);
                // Regaining focus restores the key that was selected when focus was lost, or
                // selects the key at 0,0 if none was saved.
                if (hasFocus) {
                    if (mOldSoftKey != null) {
                        skbContainer.setKeySelected(mOldSoftKey);
                    } else {
                        skbContainer.setDefualtSelectKey(0, 0);
                    }
                } else {
                    // Saving the key and then clearing the selection hides the highlight while the
                    // keyboard is unfocused.
                    mOldSoftKey = skbContainer.getSelectKey();
                    skbContainer.setKeySelected(null);
                }
            }
        });

    }

    private void showText(String keyLabel) {
        DebugUtil.show("myTag","eeeeeeeeeeeeeeee"+show_tv.getText().length());
        // The length counts earlier spaces too. Typing 1 to 7 gives "123 456 7": spaces are added
        // when the length is 3 and 7, making the next length a multiple of 4.
        if (((show_tv.getText().length() + 1)) % 4 == 0) {
            keyLabel = " " + keyLabel;

        }
        show_tv.setText(show_tv.getText().toString() + keyLabel);
    }

    private void validate(String code) {
        DebugUtil.show("myTag", "ccccccccc"+code);
        // Empty input is rejected before any request is sent. The keyboard stays hidden until the
        // failure or error path shows it again; on success it stays hidden behind the dialog.
        if (!TextUtils.isEmpty(code)) {
            skbContainer.setVisibility(View.INVISIBLE);
            DataRequest.exchangeVIP(ExchangeVIPctivity.this,code, UserInfoUtil.getUserId(App.context), new DataRequest.OnSuccessLister() {
                @Override
                public void onSuccess(String jsonData) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ExchangeVipBean>() {
                    }.getType();
                    ExchangeVipBean exchangeVipBean = gson.fromJson(jsonData, type);
                    int resultCode = exchangeVipBean.getCode();
                    String message = exchangeVipBean.getMessage();
                    String data=exchangeVipBean.getData();

                    // Code 0 means success. data is then cut to its first 11 characters for the
                    // dialog, so it must be at least 11 characters long.
                    if (resultCode == 0) {
                        DebugUtil.show("myTag", "\u5151\u6362\u6210\u529f");
                        String time=data.substring(0,11);
                        mSuccessTv.setText(time);
                        successDialog.show();
                    } else {
                        DebugUtil.show("myTag", "\u5151\u6362\u5931\u8d25");
                        Toast.makeText(ExchangeVIPctivity.this, "\u5151\u6362\u5931\u8d25\uff0cmsg " +message , Toast.LENGTH_SHORT).show();
                        // Failure clears both views so the next code starts empty.
                        input_tv.setText("");
                        show_tv.setText("");
                        skbContainer.setVisibility(View.VISIBLE);
                    }
                }
            }, new DataRequest.OnErrorLister() {
                @Override
                public void onError(String errorMsg) {
                    skbContainer.setVisibility(View.VISIBLE);
                    DebugUtil.show(TAG, errorMsg);
                    Toast.makeText(ExchangeVIPctivity.this, "\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(this, "\u8bf7\u8f93\u5165\u5151\u6362\u5361\u53f7", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The key selected when the keyboard last lost focus. It is reset to null when the move
     * settings change, so the next focus falls back to the key at 0,0.
     */
    SoftKey mOldSoftKey;

    private void setSkbContainerMove() {
        mOldSoftKey = null;
        skbContainer.setMoveSoftKey(true);          // 设置可移动 SoftKey
        RectF rect = new RectF(
                (int) getResources().getDimension(R.dimen.sm_15),
                (int) getResources().getDimension(R.dimen.sm_15),
                (int) getResources().getDimension(R.dimen.sm_15),
                (int) getResources().getDimension(R.dimen.sm_15)
        );
        skbContainer.setSoftKeySelectPadding(0);
        skbContainer.setMoveDuration(200);          // 设置动画时间
        skbContainer.setSelectSofkKeyFront(false);  // 选中的 SoftKey 不显示在最前面
    }

    private void setSkbContainerOther() {
        mOldSoftKey = null;
        skbContainer.setMoveSoftKey(false);             // 不需要移动
        skbContainer.setSoftKeySelectPadding(0);       // SoftKey 不放大
        skbContainer.setSelectSofkKeyFront(false);      // 选中的 SoftKey 不显示在最前面
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The keyboard container sees each key first. Only keys it does not consume reach the
        // default activity handling.
        boolean res = skbContainer.onSoftKeyDown(keyCode, event);
        if (res) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean res = skbContainer.onSoftKeyUp(keyCode, event);
        if (res) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void onCommitT9Text(SoftKey key) {
        // T9 keys only report their key code in a toast; no text is added to either view.
        Toast.makeText(this, "keycode:" + key.getKeyCode(), Toast.LENGTH_SHORT).show();
    }
}
