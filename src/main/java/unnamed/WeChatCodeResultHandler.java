/*
 * Handles the server reply to a WeChat QR-code request. Code -3 returns silently, and any other
 * failure hides the progress bar and shows the failure tip. Otherwise the attributes of each pay
 * element are bound into the pay object's QR-code data. With a non-empty pay_url, the code is
 * drawn locally from the URL-decoded qrtext, or the image is loaded from pay_url when qrtext is
 * empty or drawing yields null. A locally drawn bitmap is shown at once and polling starts.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.sellania.pay.util.ReturnInfo;
import com.sellania.pay.util.WeChatCodePay;

import java.io.StringReader;
import java.net.URLDecoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class WeChatCodeResultHandler implements PayReturnListener {
    private final WeChatCodePay pay;

    public WeChatCodeResultHandler(WeChatCodePay pay) {
        this.pay = pay;
    }

    @Override
    public void onStart(Context context) {

    }

    @Override
    public void onReturn(ReturnInfo result) {
        Log.i("pay", "ResultString=" + (result == null ? null : result.getBody()));
        // Short-circuiting means getBody is read only for a non-null result whose code is 0.
        if (result == null || 0L != result.getCode() || result.getBody().isEmpty()) {
            // 返回指定值,不再显示错误提示
            if (result != null && -3L == result.getCode()) {
                return;
            }
            // The progress bar's presence decides whether the tip is shown; the tip text comes
            // from PayFacade.activity's resources.
            if (WeChatCodePay.getProgressBar(pay) != null) {
                WeChatCodePay.getProgressBar(pay).setVisibility(View.GONE);
                WeChatCodePay.getTipsTextView(pay).setVisibility(View.VISIBLE);
                WeChatCodePay.getTipsTextView(pay).setText(PayFacade.activity.getResources().getString(StringRes.wechat_code_fail));
            }
            return;
        }
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document document = db.parse(new InputSource(new StringReader(result.getBody())));
            // Every pay element in the document is applied to the same QR-code data object, in
            // document order.
            NodeList qrcodeNodeList = document.getElementsByTagName("pay");

            for (int i = 0; i < qrcodeNodeList.getLength(); i++) {
                Node pNode = qrcodeNodeList.item(i);
                ReflectBinder.applyXmlAttributes(pNode, WeChatCodePay.getQrCodeData(pay));
            }

            // With an empty pay_url nothing further happens: no image, no tip and no polling.
            if (!WeChatCodePay.getQrCodeData(pay).getPay_url().isEmpty()) {
                String qrcodeURL = WeChatCodePay.getQrCodeData(pay).getPay_url();
                String qrcodeCxt = WeChatCodePay.getQrCodeData(pay).getQrtext();
                if (TextUtils.isEmpty(qrcodeCxt)) {
                    WeChatCodePay.loadQrImageFor(pay, qrcodeURL);
                } else {
                    // qrtext is URL-decoded before drawing; for example %3A becomes a colon.
                    qrcodeCxt = URLDecoder.decode(qrcodeCxt, "utf-8");
                    // Width and height both come from wechat_qrcode_width, which gives a square
                    // bitmap in pixels, truncated to int.
                    Bitmap mBitmap = pay.createQrBitmap(qrcodeCxt,
                            (int) PayFacade.activity.getResources().getDimension(DimenRes2.wechat_qrcode_width),
                            (int) PayFacade.activity.getResources().getDimension(DimenRes2.wechat_qrcode_width));
                    // A null bitmap falls back to loading the image from pay_url.
                    if (mBitmap == null) {
                        WeChatCodePay.loadQrImageFor(pay, qrcodeURL);
                    } else {
                        // INVISIBLE rather than GONE keeps the progress bar's space in the layout.
                        WeChatCodePay.getProgressBar(pay).setVisibility(View.INVISIBLE);
                        WeChatCodePay.getImageView(pay).setImageBitmap(mBitmap);
                        WeChatCodePay.startPolling(pay);
                    }
                }
            }
        } catch (Exception e) {
            // parse failures show the failure tip
            if (WeChatCodePay.getProgressBar(pay) != null) {
                // Any exception from parsing, binding, decoding or drawing is handled like a
                // failed result.
                WeChatCodePay.getProgressBar(pay).setVisibility(View.GONE);
                WeChatCodePay.getTipsTextView(pay).setVisibility(View.VISIBLE);
                WeChatCodePay.getTipsTextView(pay).setText(PayFacade.activity.getResources().getString(StringRes.wechat_code_fail));
            }
        }
    }
}
