/*
 * Guards DangwuH5Activity behind an SMS code: the user requests a code, types it, and when the
 * server check succeeds the verify time is recorded and the web page opens. If
 * DangwuCodeUtils.skipCodeAble allows it, onCreate goes straight on. Requests run on a
 * LoadDataThread tagged GET_CODE or CONFIRM. The same id chooses the HttpDataService call in
 * getDataFunction and the result branch in httpHandlerResultData. That branch also closes the
 * progress dialog opened before each request.
 */
package cn.calvarex.party.bzhyparty.wtsoft.dangwu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;
import cn.calvarex.party.bzhyparty.wtsoft.utils.CountDown;
import cn.calvarex.party.bzhyparty.wtsoft.utils.DangwuCodeUtils;
import cn.calvarex.party.bzhyparty.wtsoft.utils.ToastUtils;

import com.blankj.utilcode.util.KeyboardUtils;

import java.util.Map;

import org.json.JSONObject;

public class DangwuCodeActivity extends BaseActivity {

    /**
     * Request ids shared by getDataFunction and httpHandlerResultData; any other id is passed to
     * the base class.
     */
    private static final int GET_CODE = 1;
    private static final int CONFIRM = 2;

    EditText codeEt;
    TextView getCodeTv;

    /**
     * Carries the typed code from confirm to getDataFunction, which reads it for the CONFIRM
     * request.
     */
    String inputPartyCode = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dangwu_code);
        ButterKnife.bind(this);

        // When verification can be skipped, this screen finishes before the user can use it.
        if (DangwuCodeUtils.skipCodeAble(this)) {
            jumpToDangwuH5();
        }
    }

    public void back(View view) {
        finish();
    }

    public void getCode(View view) {
        // The dialog stays up until httpHandlerResultData closes it, whatever the result.
        DialogShow.showRoundProcessDialog(this);
        new Thread(new LoadDataThread(GET_CODE)).start();
    }

    public void confirm(View view) {
        inputPartyCode = codeEt.getText().toString();
        // Empty input only shows a toast, and no dialog or request is started.
        if (TextUtils.isEmpty(inputPartyCode)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        DialogShow.showRoundProcessDialog(this);
        new Thread(new LoadDataThread(CONFIRM)).start();
    }

    private void jumpToDangwuH5() {
        startActivity(new Intent(this, DangwuH5Activity.class));
        // Finishing removes this screen, so backing out of the web page does not return here.
        finish();
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object obj) {
        Map<String, JSONObject> map = null;
        switch (what) {
            case GET_CODE: {
                map = HttpDataService.sendSMSParty();
                break;
            }
            case CONFIRM: {
                map = HttpDataService.verifySMSParty(inputPartyCode);
                break;
            }
            default: {
                map = super.getDataFunction(what, arg1, arg2, obj);
            }
        }
        return map;
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject json) {
        // The dialog is closed first, so a failure while parsing the reply cannot leave it on
        // screen.
        DialogShow.closeDialog();
        switch (msg.what) {
            case GET_CODE: {
                try {
                    // Success means nRes equals 1, and any other value shows the server's vcRes
                    // text. A missing key or a null json throws and ends in the generic failure
                    // toast below.
                    boolean codeSended = json.getInt("nRes") == 1;
                    if (codeSended) {
                        // Starts the resend countdown on the get-code text and raises the keyboard
                        // on the input.
                        CountDown.with(getCodeTv).start();
                        KeyboardUtils.showSoftInput(codeEt);
                    } else {
                        ToastUtils.show(json.getString("vcRes"));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    ToastUtils.show("验证码发送失败");
                }
                break;
            }
            case CONFIRM: {
                try {
                    boolean codeVerifyed = json.getInt("nRes") == 1;
                    if (codeVerifyed) {
                        // The verify time is stored before leaving, so DangwuCodeUtils can take it
                        // into account on a later visit.
                        DangwuCodeUtils.updateLastVerifyTime(this);
                        jumpToDangwuH5();
                    } else {
                        ToastUtils.show(json.getString("vcRes"));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    ToastUtils.show("验证码验证失败");
                }
                break;
            }
            default:
        }
    }
}
