package unnamed;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.sellania.pay.fragment.SelectPayFragment;
import com.sellania.pay.pojo.AliPayRecharge;
import com.sellania.pay.util.ReturnInfo;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class AliPayQueryCallback2 implements PayReturnListener {
    final SelectPayFragment fragment;

    public AliPayQueryCallback2(SelectPayFragment aliPayFragment) {
        this.fragment = aliPayFragment;
    }

    @Override
    public void onStart(Context context) {
    }

    @Override
    public void onReturn(ReturnInfo returnInfo) {
        Log.d("pay", "returnInfo_getCode:" + returnInfo.getCode());
        Log.d("pay", "returnInfo_getNote:" + returnInfo.getNote());
        if (0 == returnInfo.getCode().longValue()) {
            try {
                AliPayRecharge aliPayRecharge = new AliPayRecharge();
                NodeList elementsByTagName = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(returnInfo.getBody()))).getElementsByTagName("query");
                for (int i = 0; i < elementsByTagName.getLength(); i++) {
                    ReflectBinder.applyXmlAttributes(elementsByTagName.item(i), aliPayRecharge);
                }
                // The literal sits on the left of each comparison, so a null result code matches
                // no case and lands in the re-poll branch.
                if ("PAYMENT_SUCCESS".equalsIgnoreCase(aliPayRecharge.getAlipay_result_code())) {
                    SelectPayFragment.setAuthorized(this.fragment, true);
                    this.fragment.payManager.getHandler().sendMessage(Message.obtain(this.fragment.payManager.getHandler(), 1, "ali"));
                } else if ("BIZ_CLOSED".equalsIgnoreCase(aliPayRecharge.getAlipay_result_code())) {
                    // A TARGET_SYSTEM_ERROR note selects the payfail2 text. Otherwise payfail is
                    // shown with the parsed info appended directly after it.
                    if ("TARGET_SYSTEM_ERROR".equalsIgnoreCase(returnInfo.getNote())) {
                        DialogHelper.showToast(this.fragment.activity, this.fragment.activity.getResources().getString(StringRes.payfail2), 1);
                    } else {
                        DialogHelper.showToast(this.fragment.activity, new StringBuilder(String.valueOf(this.fragment.activity.getResources().getString(StringRes.payfail))).append(aliPayRecharge.getInfo()).toString(), 1);
                    }
                } else {
                    // Returning here skips dismissProgress, so the progress indicator stays up
                    // while the next poll runs.
                    SelectPayFragment.schedulePoll(this.fragment);
                    return;
                }
            } catch (Exception e) {
                // Any parse or binding failure, including a malformed body, ends in the
                // callapi_fail dialog.
                DialogHelper.showFragmentDialog(this.fragment, this.fragment.activity.getResources().getString(StringRes.callapi_fail), false);
            }
        } else if (-3 == returnInfo.getCode().longValue()) {
        } else {
            // Code -3 takes the empty branch above and only dismisses progress. The note is
            // checked before the -2 test, so a -2 reply whose note is TARGET_SYSTEM_ERROR still
            // gets payfail2.
            if ("TARGET_SYSTEM_ERROR".equalsIgnoreCase(returnInfo.getNote())) {
                DialogHelper.showFragmentDialog(this.fragment, this.fragment.activity.getResources().getString(StringRes.payfail2), false);
            } else if (-2 == returnInfo.getCode().longValue()) {
                DialogHelper.showFragmentDialog(this.fragment, returnInfo.getNote(), false);
            } else {
                DialogHelper.showFragmentDialog(this.fragment, this.fragment.activity.getResources().getString(StringRes.callapi_fail), false);
            }
        }
        this.fragment.dismissProgress();
    }
}
