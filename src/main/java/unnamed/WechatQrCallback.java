package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.sellania.pay.fragment.WechatPayFragment;
import com.sellania.pay.util.ReturnInfo;

import java.io.StringReader;
import java.net.URLDecoder;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class WechatQrCallback implements PayReturnListener {
    final WechatPayFragment fragment;

    public WechatQrCallback(WechatPayFragment wechatPayFragment) {
        this.fragment = wechatPayFragment;
    }

    @Override
    public void onStart(Context context) {
    }

    @Override
    public void onReturn(ReturnInfo returnInfo) {
        Log.i("GoLivePay", "ResultString=" + (returnInfo == null ? null : returnInfo.getBody()));
        // An empty body is treated like a failed call. Code -3 returns silently, and these dialogs
        // pass true where the Alipay callbacks pass false.
        if (returnInfo == null || 0 != returnInfo.getCode().longValue() || returnInfo.getBody().isEmpty()) {
            if (returnInfo == null || -3 != returnInfo.getCode().longValue()) {
                DialogHelper.showFragmentDialog(this.fragment, this.fragment.activity.getResources().getString(StringRes.callapi_fail), true);
            }
            return;
        }
        try {
            DocumentBuilderFactory newInstance = DocumentBuilderFactory.newInstance();
            InputSource inputSource = new InputSource(new StringReader(returnInfo.getBody()));
            NodeList elementsByTagName = newInstance.newDocumentBuilder().parse(inputSource).getElementsByTagName("pay");
            for (int i = 0; i < elementsByTagName.getLength(); i++) {
                ReflectBinder.applyXmlAttributes(elementsByTagName.item(i), WechatPayFragment.getQrCode(this.fragment));
            }
            // An empty pay_url ends the handler with no image, no poll and no dialog.
            if (!WechatPayFragment.getQrCode(this.fragment).getPay_url().isEmpty()) {
                String pay_url = WechatPayFragment.getQrCode(this.fragment).getPay_url();
                String qrtext = WechatPayFragment.getQrCode(this.fragment).getQrtext();
                if (TextUtils.isEmpty(qrtext)) {
                    WechatPayFragment.showQrCodeImage(this.fragment, pay_url);
                    return;
                }
                // qrtext is decoded as UTF-8 before rendering, and wechat_qrcode_width sets both
                // sides, so the bitmap is square.
                Bitmap createQrCodeBitmap = this.fragment.createQrCodeBitmap(URLDecoder.decode(qrtext, "utf-8"), (int) this.fragment.activity.getResources().getDimension(DimenRes.wechat_qrcode_width), (int) this.fragment.activity.getResources().getDimension(DimenRes.wechat_qrcode_width));
                if (createQrCodeBitmap != null) {
                    // Visibility 4 is View.INVISIBLE, which hides the spinner but keeps its layout
                    // space.
                    WechatPayFragment.getProgressBar(this.fragment).setVisibility(4);
                    WechatPayFragment.getQrCodeImage(this.fragment).setImageBitmap(createQrCodeBitmap);
                    WechatPayFragment.startStatusPoll(this.fragment);
                    return;
                }
                // A null bitmap falls back to the server-supplied pay_url image.
                WechatPayFragment.showQrCodeImage(this.fragment, pay_url);
            }
        } catch (Exception e) {
            Log.e("GoLivePay", "QR reply handling failed", e);
            DialogHelper.showFragmentDialog(this.fragment, this.fragment.activity.getResources().getString(StringRes.callapi_fail), true);
        }
    }
}
