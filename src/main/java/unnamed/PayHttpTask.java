/*
 * Runs one XML POST request on a background thread and hands the outcome, as a ReturnInfo, to a
 * PayReturnListener on the main thread. execute stores the URL and body, calls the listener's
 * onStart, may show a cancellable LoadingDialog2, then starts a thread that runs run(). run sends
 * the request, optionally decrypts the reply and reads its error element into the ReturnInfo.
 * postResult then queues a ResultDelivery, which calls onReturn and dismisses the dialog. cancel
 * can be called from another thread and makes the delivered code -3.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sellania.pay.util.ReturnInfo;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class PayHttpTask implements Runnable {
    /**
     * Package-visible so ResultDelivery can call onReturn on it.
     */
    PayReturnListener listener = null;
    private Context context = null;
    private String url = null;
    private String body = null;
    /**
     * Set by createPost on the worker thread so cancel can abort the in-flight request; null until
     * run reaches the send step.
     */
    private HttpPost post = null;
    /**
     * Created only when the context is neither a Service nor an Application and dialogs are
     * enabled; ResultDelivery dismisses it.
     */
    LoadingDialog2 dialog = null;
    private boolean dialogEnabled = true;
    /**
     * Set by cancel and checked three times in run: before sending, after the status check, and
     * once more before delivery.
     */
    private boolean cancelled = false;
    /**
     * When true the reply text is AES-decrypted before it is parsed.
     */
    private boolean decrypt = false;
    /**
     * When true run builds a fresh DefaultHttpClient instead of asking HttpHelper for one.
     */
    private boolean useDefaultClient = false;

    PayHttpTask(PayReturnListener listener, Context context) {
        super();
        this.listener = listener;
        this.context = context;
        this.cancelled = false;
    }

    /**
     * Aborting the stored request makes a blocked execute or read in run fail with an IOException,
     * which run catches; the code then becomes -3 because cancelled is true.
     */
    public void cancel() {
        cancelled = true;
        if (post != null) {
            post.abort();
        }
    }

    public boolean isDialogEnabled() {
        return dialogEnabled;
    }

    public void setDialogEnabled(boolean dialogEnabled) {
        this.dialogEnabled = dialogEnabled;
    }

    public boolean isDecrypt() {
        return decrypt;
    }

    public void setDecrypt(boolean decrypt) {
        this.decrypt = decrypt;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isUseDefaultClient() {
        return useDefaultClient;
    }

    public void setUseDefaultClient(boolean useDefaultClient) {
        this.useDefaultClient = useDefaultClient;
    }

    /**
     * Keeps the request in the field as well as returning it, which is how cancel reaches it.
     */
    private HttpPost createPost(String url) {
        post = new HttpPost(url);
        return post;
    }

    /**
     * Both branches run ResultDelivery on the main thread: an Activity context uses runOnUiThread,
     * and any other context uses a Handler bound to the main looper.
     */
    private void postResult(final ReturnInfo info) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.runOnUiThread(new ResultDelivery(this, info));
        } else {
            new Handler(Looper.getMainLooper()).post(new ResultDelivery(this, info));
        }
    }

    /**
     * Sets the code only when the document has exactly one error element. A type other than
     * "false" (case ignored), including a missing type, gives -2, and type="false" gives 0. With
     * zero or several error elements the code stays at the caller's -1. For example, <error
     * type="false" note="ok"/> gives code 0 with note and message "ok". A parse failure throws
     * before setBody, so the body stays "".
     */
    private void parseResponse(String body, ReturnInfo info)
            throws IOException, ParserConfigurationException, SAXException {
        DocumentBuilderFactory oFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder oBuilder = oFactory.newDocumentBuilder();
        Document oDoc = oBuilder.parse(new InputSource(new StringReader(body)));

        NodeList oList = oDoc.getElementsByTagName("error");
        if (oList != null && 1 == oList.getLength()) {
            Node tErrNode = oList.item(0);
            String type = XmlUtil.getAttributeValue(tErrNode, "type");
            String note = XmlUtil.getAttributeValue(tErrNode, "note");
            String serverTime = XmlUtil.getAttributeValue(tErrNode, "servertime");
            if (!"false".equalsIgnoreCase(type)) {
                info.setCode(-2L);
            } else {
                info.setCode(0L);
            }
            info.setNote(note);
            info.setMessage(note);
            info.setServertime(serverTime);
        }
        info.setBody(body);
    }

    /**
     * Runs on the caller's thread before the worker starts, so onStart is called before any
     * onReturn.
     */
    private void showProgressDialog() {
        listener.onStart(context);
        // Only display GUI dialog in activity
        if (context instanceof Service || context instanceof Application) {
            return;
        }
        if (isDialogEnabled()) {
            dialog = new LoadingDialog2(context);
            dialog.setCancelable(true);
            // The dialog can be cancelled by the user, and its cancel listener receives this task.
            dialog.setOnCancelListener(new PayTaskCancelListener(this));
            dialog.show();
        }
    }

    /**
     * showProgressDialog runs on the calling thread, so any dialog is created there. Each call
     * starts a new thread on this same object, and that thread reads the url and body fields.
     */
    public void execute(String url, String body) {
        this.url = url;
        this.body = body;
        showProgressDialog();
        new Thread(this).start();
    }

    @Override
    public void run() {
        // Defaults are code -1 and an empty body. They remain when a step fails before
        // parseResponse sets them.
        ReturnInfo info = new ReturnInfo();
        info.setCode(-1L);
        info.setBody("");
        // This local shadows the field. createPost fills both: the field for cancel and the local
        // for the abort calls in the catch blocks.
        HttpPost post = null;
        try {
            // A null or empty URL is reported with the same message as a missing client.
            if (url == null || url.isEmpty()) {
                throw new IOException("init http client failure");
            }
            // Without useDefaultClient the client comes from HttpHelper, and a null from it is
            // treated as an init failure.
            DefaultHttpClient mHttpClient = isUseDefaultClient() ? new DefaultHttpClient() : HttpHelper
                    .getHttpClient();
            if (mHttpClient == null) {
                throw new IOException("init http client failure");
            }

            // Cancelled before the request was built, so nothing is sent.
            if (isCancelled()) {
                throw new IOException(context.getString(StringRes.remote_call_cancel_msg));
            }

            post = createPost(url);
            HttpEntity tEntity = new StringEntity(body, "UTF-8");
            post.setEntity(tEntity);
            HttpResponse tResponse = mHttpClient.execute(post);
            StatusLine status = tResponse.getStatusLine();
            // Any status but 200 aborts the connection. HttpResponseException is an IOException,
            // so the catch below stores its reason phrase as the message.
            if (status.getStatusCode() != HttpStatus.SC_OK) {
                post.abort();
                throw new HttpResponseException(status.getStatusCode(), status.getReasonPhrase());
            }

            // Cancelled while the request was in flight, but a reply arrived anyway.
            if (isCancelled()) {
                throw new IOException(context.getString(StringRes.remote_call_cancel_msg));
            }

            tEntity = tResponse.getEntity();
            // This local body shadows the field and holds the reply text, which may be decrypted
            // below.
            String body = EntityUtils.toString(tEntity, "UTF-8");
            tEntity.consumeContent();
            if (isDecrypt()) {
                body = AesCrypto.decrypt(body, "REPLACE_WITH_KEY");
                Log.d("pay", body);
            }
            parseResponse(body, info);
        } catch (IOException e) {
            if (post != null) {
                post.abort();
            }
            info.setMessage(e.getMessage());
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            if (post != null) {
                post.abort();
            }
            info.setMessage(e.getMessage());
            e.printStackTrace();
        } catch (SAXException | java.security.GeneralSecurityException e) {
            if (post != null) {
                post.abort();
            }
            info.setMessage(e.getMessage());

            e.printStackTrace();
        }

        // A cancelled task ends with -3 whatever happened above, even after a successful parse.
        // The result is still delivered, so the loading dialog is dismissed.
        if (isCancelled()) {
            info.setCode(-3L);
        }
        postResult(info);
    }

}
