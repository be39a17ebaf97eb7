package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.sellania.pay.fragment.SelectPayFragment;
import com.sellania.pay.pojo.AliPayRecharge;
import com.sellania.pay.util.ReturnInfo;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class AliPayResultCallback implements PayReturnListener {
    final SelectPayFragment fragment;

    public AliPayResultCallback(SelectPayFragment aliPayFragment) {
        this.fragment = aliPayFragment;
    }

    @Override
    public void onStart(Context context) {
    }

    @Override
    public void onReturn(ReturnInfo returnInfo) {
        Log.d("pay", "returnInfo:" + returnInfo.getCode());
        Log.d("pay", "returnInfo:" + returnInfo.getNote());
        if (0 == returnInfo.getCode().longValue()) {
            try {
                // A new object replaces the stored one before binding, so fields from an earlier
                // attempt do not carry into this result. All later reads go through
                // getRechargeInfo.
                SelectPayFragment.setRechargeInfo(this.fragment, new AliPayRecharge());
                DocumentBuilderFactory newInstance = DocumentBuilderFactory.newInstance();
                InputSource inputSource = new InputSource(new StringReader(returnInfo.getBody()));
                NodeList elementsByTagName = newInstance.newDocumentBuilder().parse(inputSource).getElementsByTagName("pay");
                for (int i = 0; i < elementsByTagName.getLength(); i++) {
                    // Each pay element is applied in turn to the stored object. A null result code
                    // matches none of the literals below and falls to the waiting branch.
                    ReflectBinder.applyXmlAttributes(elementsByTagName.item(i), SelectPayFragment.getRechargeInfo(this.fragment));
                }
                if ("PAYMENT_SUCCESS".equalsIgnoreCase(SelectPayFragment.getRechargeInfo(this.fragment).getAlipay_result_code())) {
                    SelectPayFragment.setAuthorized(this.fragment, true);
                    // This sends an empty message with no "ali" object, unlike
                    // AliPayQueryCallback2.
                    this.fragment.payManager.getHandler().sendEmptyMessage(1);
                } else if ("PAYMENT_FAIL".equalsIgnoreCase(SelectPayFragment.getRechargeInfo(this.fragment).getAlipay_result_code())) {
                    SelectPayFragment selectPayFragment = this.fragment;
                    Resources resources = this.fragment.activity.getResources();
                    // The failure text is payfail followed directly by the info attribute from the
                    // reply.
                    DialogHelper.showFragmentDialog(selectPayFragment, new StringBuilder(String.valueOf(resources.getString(StringRes.payfail))).append(SelectPayFragment.getRechargeInfo(this.fragment).getInfo()).toString(), false);
                } else if ("BUYER_ACCOUNT_BLOCK".equalsIgnoreCase(SelectPayFragment.getRechargeInfo(this.fragment).getAlipay_result_code())) {
                    DialogHelper.showFragmentDialog(this.fragment, this.fragment.activity.getResources().getString(StringRes.payaccount_freeze), false);
                } else {
                    // The waiting prompt joins main_waitpay and main_waitpay_suffix with a blank
                    // line. Returning right after keeps the prompt visible, because
                    // dismissProgress is never reached.
                    this.fragment.showProgressCancelable(this.fragment.getResources().getString(StringRes.prompt_text), new StringBuilder(String.valueOf(this.fragment.getResources().getString(StringRes.main_waitpay))).append("\r\n\r\n").append(this.fragment.getResources().getString(StringRes.main_waitpay_suffix)).toString(), false);
                    SelectPayFragment.schedulePoll(this.fragment);
                    return;
                }
            } catch (Exception e) {
                DialogHelper.showFragmentDialog(this.fragment, this.fragment.activity.getResources().getString(StringRes.callapi_fail), false);
            }
        } else if (-3 == returnInfo.getCode().longValue()) {
            DialogHelper.showFragmentDialog(this.fragment, this.fragment.activity.getResources().getString(StringRes.remote_call_cancel_msg), false);
        } else if (-2 == returnInfo.getCode().longValue()) {
            // Code -2 shows the server's note exactly as given.
            DialogHelper.showFragmentDialog(this.fragment, returnInfo.getNote(), false);
        } else if (-1 == returnInfo.getCode().longValue()) {
            DialogHelper.showFragmentDialog(this.fragment, this.fragment.activity.getResources().getString(StringRes.callapi_fail), false);
        }
        // Codes other than 0, -1, -2 and -3 show nothing and only dismiss progress.
        this.fragment.dismissProgress();
    }
}
