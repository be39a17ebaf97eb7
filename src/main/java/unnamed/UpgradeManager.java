/*
 * Runs an in-app upgrade: it asks a server for version info, shows hint dialogs, downloads an APK
 * to internal or external storage and starts its installation, then on a later automatic check
 * judges whether that install took. One shared instance is built by getInstance from an Activity
 * and kept in the static sInstance, and the static handler receives the MSG_WHAT_UPGRADE messages.
 * Dialog buttons come back through onChoice, which picks the old flow (startOldDownload) or the
 * new one (downloadAndInstall). Download progress and results arrive in onProgress and onResult,
 * and a network drop arrives in onStart. Before installing, recordInstalledVersion stores the
 * local and package version codes, and checkInstalledUpgradeResult compares them on the next
 * automatic check.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sellania.advertsdk.customview.UpgradeHintDialog;

import golive.common.NetStateReceiver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Document;

/**
 * Player内部升级逻辑管理类
 */
public class UpgradeManager implements Callback, ChoiceListener, UpgradeListener {

    public static final String ADVERT_PACKAGE_NAME = "com.sellania.advert";
    public static final String NEW_VERSION_CODE_KEY = "newversioncode";    // 新版本号对应的键值
    public static final String NEW_VERSION_NAME_KEY = "newversionname";    // 新版本名称对应的键值
    public static final String UPDATE_TYPE_KEY = "updatetype";    // 更新类型对应的键值
    public static final String NEW_APK_VERSION_CODE_KEY = "newApkvercode";    // 安装包版本对应的键值
    public static final int MSG_WHAT_UPGRADE = 1016;    // 升级对应的消息码
    public static final String UPGRADE_HINT_RECORD = "UpgradeHintRecord";    // 记录版本对提示的升级是否已经提示过。以防止非强制升级的频繁提示
    public static final String UPGRADE_INSTALL_RECORD = "UpgradeInstallRecord";    // 记录版本的安装情况，用户检测是否安装成功
    public static final String APK_FILE_NAME = "golive_package.apk";
    public static final String PACKAGE_FILE_NAME = "golive_package";
    public static int retryCount = 0;
    /**
     * Singleton built by getInstance and cleared by release; while it is set, later getInstance
     * calls ignore their arguments.
     */
    private static UpgradeManager sInstance = null;
    /**
     * Set by fetchServerUpgradeInfo. When true, a hint already declined today is not shown again,
     * declining a forced dialog finishes the Activity, and onChoice posts a ReplayVideoRunnable.
     */
    public static boolean autoCheckUpgrade = false;
    /**
     * Replaced by each constructor call with the caller's handler; the static send methods and the
     * dialogs all use it.
     */
    static Handler handler = new UpgradeMessageHandler();
    /**
     * Raised for every server request and every dialog choice; requestUpgradeInfo passes it to
     * postAsync as the request id.
     */
    static int requestNum = 0;
    UpdateManager statusManager = null;    // UI管理实例
    public FragmentManager fragmentManager = null;
    boolean showResultHint = false;
    /**
     * Carries the server's version code and name, APK URI, upgrade mode and forced flag, which the
     * choice, download and install steps read.
     */
    AppUpdateInfo upgradeInfo;    // 升级实体信息
    /**
     * Cancelled on every dialog choice, on a network drop and in release.
     */
    CheckNetworkUpgradeTask upgradeInfoTask;
    ParseUpgradeInfoTask pendingTask;
    private HttpTask serverRequest;
    private LegacyDownloadTask oldDownloadTask;    //老式流程下载任务
    private UpgradeDownloadTask downloadTask;
    /**
     * Raised for each new UpgradeDownloadTask and handed to it. onResult and onProgress act only
     * when the task's index equals this value, so callbacks from an older task are ignored.
     */
    private int downloadRequestIndex = 0;
    /**
     * Set in the constructor to the app's files dir; searched first for a package and preferred
     * for downloads.
     */
    public String internalPath = "";
    public String externalPath = "";
    public Context context;
    /**
     * Directory picked by getAvailableDownloadDir for the latest download; on failure onResult
     * deletes both package files from it.
     */
    private String downloadDir = "";
    /**
     * Set by downloadAndInstall and cleared when the progress dialog is dismissed in mode "6";
     * onResult installs only while it is true.
     */
    private boolean pendingInstall = false;
    /**
     * When true, download failures and invalid packages post dialog state -8.
     */
    private boolean forceForeground = false;

    /**
     * The context must be an Activity, since it is cast to get the fragment manager and to
     * register the network-state receiver. Packages live in the app files dir or in a folder under
     * StorageUtil.getBasePath().
     */
    private UpgradeManager(Context context, Handler handler) {
        this.context = context;
        // Overwrites the shared static handler, so messages from sendUpgradeMessageArg1 and
        // sendUpgradeMessageArg2 reach the caller's handler.
        UpgradeManager.handler = handler;
        this.fragmentManager = ((Activity) context).getFragmentManager();
        this.statusManager = UpdateManager.getInstance(context, this);
        internalPath = this.context.getFilesDir().getAbsolutePath();
        externalPath = StorageUtil.getBasePath() + "golivePay";
        MessageSender.setHandler(handler);
        NetStateReceiver.register((Activity) this.context, this);
    }

    /**
     * Synchronized lazy creation; the context and handler are used only on the first call after
     * creation or after release.
     */
    public static synchronized UpgradeManager getInstance(Context context, Handler handler) {
        if (sInstance == null) {
            sInstance = new UpgradeManager(context, handler);
        }
        return sInstance;
    }

    /**
     * 通知UI更新升级界所需发送的消息，当要升级与的状态改用arg2传入
     *
     */
    public static void sendUpgradeMessageArg2(int msg) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = MSG_WHAT_UPGRADE;
            // Both send methods use MSG_WHAT_UPGRADE; the receiver tells them apart by whether the
            // value sits in arg1 or arg2.
            message.arg2 = msg;
            handler.sendMessage(message);
        }
    }

    /**
     * 获取本地版本号
     *
     * @param context 应用程序上下文
     * @return 版本号字符串数组
     */
    public static String[] getLocalVersionInfo(Context context) {
        String[] localVersionInfo = null;
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String localVersionName = info.versionName;
            String localVersionCode = String.valueOf(info.versionCode);
            // The order is code then name; recordInstalledVersion and checkInstalledUpgradeResult
            // read index 0 as the version code.
            localVersionInfo = new String[]{localVersionCode, localVersionName};
        } catch (Exception exception) {
            // On any failure null is returned, and the callers in this class test for null.
            Log.e("VersionInfo", "Exception", exception);
        }
        return localVersionInfo;
    }

    /**
     * 通知UI更新升级界所需发送的消息，当要升级与的状态改用arg1传入
     *
     */
    public static void sendUpgradeMessageArg1(int msg) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = MSG_WHAT_UPGRADE;
            message.arg1 = msg;
            handler.sendMessage(message);
        }
    }

    /**
     * 判断提示用户升级的信息本地有没有存在记录
     *
     */
    boolean isHintShownToday(String apkversion, String type) {
        boolean flag = false;
        String record = PrefsHelper2.getInstance(context).getString(UpgradeManager.UPGRADE_HINT_RECORD, "");
        // The record has the format date_versionCode_type, written by saveUpgradeHintRecord. For
        // example, "<today>_105_31" with apkversion "105" and type "31" gives true; a record from
        // another day, or one that splits into more or fewer than 3 parts, gives false.
        String parts[] = record.split("_");
        if (parts.length == 3) {
            String date = parts[0];
            String spapkversioncode = parts[1];
            String spapkversionname = parts[2];
            // Only today's date matches, so a declined optional hint appears again on a later day.
            String currentdate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (currentdate.equals(date) && spapkversioncode.equals(apkversion) && spapkversionname.equals(type)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 打印目录下的文件
     *
     */
    public static void logDirectoryFiles(String dir) {
        File downloaded = new File(dir);
        if (downloaded != null && downloaded.exists()) {
            String files[] = downloaded.list();
            if (files.length > 0) {
                for (String string : files)
                    DebugLog.debug(dir + ".file=" + string);
            }
        }

    }

    /**
     *
     * 向Server请求新版本信息
     *
     */
    private void requestUpgradeInfo(String versionCode, String upgradeType) {
        // requestNum is raised before the request and sent as its id; the response returns through
        // UpgradeRequestCallback, which holds this manager.
        requestNum++;
        HttpRequests requests = new HttpRequests();
        ApiRequest request = ApiRequest.buildCheckVersion(versionCode, upgradeType);
        serverRequest = requests.postAsync(requestNum, request.getAction(), request.getBody(),
                new UpgradeRequestCallback(this));
    }

    /**
     * 判断本地是否存在安装包
     *
     */
    private String findValidInstallPackage(String versionCode, String versionName) {
        DebugLog.info("hasNewestInstallPackage");
        String basePath = null;
        // Returns the directory, not the file, that holds an APK_FILE_NAME whose package name,
        // version code and version name all match. Internal storage is checked first, then
        // external; the result is null when neither matches.
        File apkFile = new File(internalPath, APK_FILE_NAME);
        if (apkFile.exists()
                && isValidPackage(apkFile.getAbsolutePath(), context,
                context.getPackageName(), versionCode, versionName)) {
            basePath = internalPath;
            DebugLog.debug("内存中存在有效安装包");
        } else {
            apkFile = new File(externalPath, APK_FILE_NAME);
            if (apkFile.exists()
                    && isValidPackage(apkFile.getAbsolutePath(), context,
                    context.getPackageName(), versionCode, versionName)) {
                DebugLog.debug("SD卡中存在有效安装包");
                basePath = externalPath;
            }
        }
        return basePath;
    }

    /**
     * 老式流程的界面处理(点击界面上的升级按钮之后的动作)
     *
     */
    final void handleOldUpgradeType() {
        // The stored type defaults to "0", which matches no branch and shows no dialog. 100 or 300
        // show the optional dialog 31, unless this is an automatic check already hinted today for
        // the stored version. 200 shows the forced dialog 32.
        int huanwangUpdateStype = Integer.parseInt(PrefsHelper2.getInstance(
                context).getString(UPDATE_TYPE_KEY, "0"));
        DebugLog.info("老式升级类型根据商店决定是否升级huanwangUpdateStype="
                + huanwangUpdateStype);
        if (huanwangUpdateStype == 100
                || huanwangUpdateStype == 300) {
            if (autoCheckUpgrade
                    && isHintShownToday(PrefsHelper2.getInstance(context).getString(NEW_VERSION_CODE_KEY, ""),
                    "31")) {
                DebugLog.info("老式升级类型根据商店决定是否升级.自动检测且提示过了就不提示了");
            } else {
                UpgradeHintDialog.showDialog(context, handler, fragmentManager, this,
                        31);
            }
        } else if (huanwangUpdateStype == 200) {
            UpgradeHintDialog.showDialog(context, handler, fragmentManager, this,
                    32);
        }
    }

    /**
     * Cancels every tracked async task and clears the singleton, so the next getInstance call
     * builds a new manager with a fresh context and handler.
     */
    public void release() {
        if (statusManager != null) {
            statusManager.release();
            statusManager = null;
        }
        ImageCache2.clearCache();
        if (pendingTask != null) {
            pendingTask.cancel(true);
        }
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        if (oldDownloadTask != null) {
            oldDownloadTask.cancel(true);
        }
        if (upgradeInfoTask != null) {
            upgradeInfoTask.cancel(true);
        }
        sInstance = null;
    }


    /**
     * 升级hint框下载按钮/安装按钮/取消按钮点击的回调
     *
     * @param dialogCode 升级码
     * @param choice     选择的按钮按键码
     */
    @Override
    public void onChoice(int dialogCode, int choice) {
        // Every choice moves requestNum past the id used by the last server request, and the
        // pending info task is cancelled before the choice is handled.
        requestNum++;
        DebugLog.debug("uhdDismissCallback.requestNum_getSUI=" + requestNum);
        if (upgradeInfoTask != null) {
            DebugLog.error("mGetUpgradeInfoByHuanWang在uhdDismissCallback被执行了取消操作");
            upgradeInfoTask.cancel(true);
        }
        switch (dialogCode) {
            // Dismissing the progress dialog in mode "3" with stored type 100 or 300 cancels the
            // old download. In mode "6" the download keeps running, but pendingInstall is cleared
            // so onResult will not install.
            case -5:
                DebugLog.error("进度条消失了");
                if ("3".equals(upgradeInfo.upgradeMode)) {
                    int huanwangUpdateStype = Integer.parseInt(PrefsHelper2.getInstance(
                            context).getString(UPDATE_TYPE_KEY, "0"));
                    if ((huanwangUpdateStype == 100 || huanwangUpdateStype == 300)) {
                        if (oldDownloadTask != null) {
                            DebugLog.error("进度条消失了-老式商城决定可升级方式取消了");
                            oldDownloadTask.cancel(true);
                        }
                    }
                } else if ("6".equals(upgradeInfo.upgradeMode)) {
                    pendingInstall = false;
                    DebugLog.error("进度条消失了-新式通用可升级方式取消了");
                }
                break;

            case 6:    // 通用可升级下载按钮的回调
                // Choice 1 downloads with a progress dialog and installs. Any other choice closes
                // the hint, records it for today, and still downloads in the background without
                // installing.
                if (choice == 1) {
                    downloadAndInstall(true, true);
                } else {
                    UpgradeHintDialog.postState(-1, null);
                    saveUpgradeHintRecord(upgradeInfo.versionCode, "6");
                    downloadAndInstall(false, false);
                }
                break;

            case 7:    // 通用可升级安装按钮上的回调
                // Choice 1 installs behind a dialog that cannot be cancelled. Otherwise an
                // automatic check finishes the Activity, and a manual one closes the dialog and
                // downloads in the background.
                if (choice == 1) {
                    downloadAndInstall(true, true);
                    UpgradeHintDialog.setDialogCancelable(false);
                } else {
                    if (autoCheckUpgrade) {
                        ((Activity) context).finish();
                    } else {
                        UpgradeHintDialog.postState(-1, null);
                        downloadAndInstall(false, false);
                    }
                }
                break;

            case 31:    // 老式流程可升级
                // Declining stores the saved new version code with type 31, so isHintShownToday
                // suppresses this hint for the rest of the day during automatic checks.
                if (choice == 1) {
                    startOldDownload(false);
                } else {
                    UpgradeHintDialog.postState(-1, null);
                    saveUpgradeHintRecord(PrefsHelper2.getInstance(context).getString(NEW_VERSION_CODE_KEY, ""),
                            "31");
                }
                break;

            case 32:    // 老式流程强制升级
                // Passing true makes the old-flow progress dialog impossible to cancel.
                if (choice == 1) {
                    startOldDownload(true);
                } else {
                    if (autoCheckUpgrade) {
                        ((Activity) context).finish();
                    } else {
                        UpgradeHintDialog.postState(-1, null);
                    }
                }
                break;

            default:
                break;
        }
        // After any choice during an automatic check, ReplayVideoRunnable is posted on the shared
        // handler 200 ms later.
        if (autoCheckUpgrade) {
            DebugLog.info("在主界面时,恢复播放视频");
            handler.postDelayed(new ReplayVideoRunnable(this), 200);
        }
    }

    /**
     * 下载结束回调
     */
    @Override
    public void onResult(Integer result) {
        DebugLog.debug("下载结束.requestDownloadIndex=" + downloadRequestIndex + ",getRDIndex=" + downloadTask.getRequestIndex());
        DebugLog.debug("下载结束.result=" + result);
        if (downloadTask != null) {
            // Only the result of the current task is handled. A result of -1 deletes both package
            // files from downloadDir, and if the download was shown in the foreground it posts
            // state -8.
            if (downloadRequestIndex == downloadTask.getRequestIndex()) {

                if (result == -1) {
                    //删除升级包
                    StorageUtil.deleteFile(downloadDir + File.separator + APK_FILE_NAME);
                    StorageUtil.deleteFile(downloadDir + File.separator + PACKAGE_FILE_NAME);
                    DebugLog.error("删除升级包-下载结束.发生异常尝试删除数据");
                    try {
                        if(forceForeground){
                            UpgradeHintDialog.postState(-8, null);
                        }
                    } catch (Exception e) {
                    }

                } else {
                    // On success the package is checked again against upgradeInfo before
                    // installing. If no matching package is found, a foreground download posts -8
                    // instead.
                    if (pendingInstall) {
                        String basePath = findValidInstallPackage(upgradeInfo.versionCode, upgradeInfo.versionName);
                        DebugLog.info("下载成功：existFilePath=" + basePath);
                        if (!TextUtils.isEmpty(basePath)) {
                            //直接安装
                            installPackage(basePath);
                            ((Activity) context).finish();
                        } else {
                            if(forceForeground){
                                UpgradeHintDialog.postState(-8, null);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 安装Apk
     *
     */
    public void installPackage(String basePath) {
        // The install record is written before anything starts, so the next automatic check can
        // compare the app's version with the package's.
        recordInstalledVersion(basePath);
        if (upgradeInfo != null) {
            // Non-forced upgrades open the system package installer through ACTION_VIEW with a
            // file URI; forced upgrades skip this.
            if (!upgradeInfo.forced) {
                File pendingInstallFile = new File(basePath, APK_FILE_NAME);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(pendingInstallFile), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
        if (upgradeInfo != null && upgradeInfo.forced) {//强制升级
            // Forced upgrades install only when showResultHint is true. A centered toast is shown,
            // the file gets chmod 644, and an installer service is started by its action with the
            // file URI and this package name.
            if (showResultHint) {    // 强制升级安装前的提示
                LayoutInflater inflate = LayoutInflater.from(context);
                LinearLayout layout = (LinearLayout) inflate.inflate(LayoutIds4.update_resulthint, null);
                TextView updateContent = (TextView) layout.findViewById(ViewIds3.tv_update_content);
                updateContent.setText(context.getString(StringResourceIds.updatestart));
                Toast toast = new Toast(context);
                // Centered, with a vertical offset of 250 pixels.
                toast.setGravity(Gravity.CENTER, 0, 250);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
                String packageName = context.getPackageName();
                File pendingInstallFile = new File(basePath, APK_FILE_NAME);
                if (pendingInstallFile.exists()) {
                    // 给安装文件赋权限
                    try {
                        // 644 gives every user read access, so another process can read the file
                        // even when it sits in the app's private files dir.
                        Runtime.getRuntime().exec("chmod 644 " + pendingInstallFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent updateIntent = new Intent();
                    updateIntent.setAction("com.ralsadex.packageinstaller.service.renew.PackageInstallerService");
                    updateIntent.putExtra("uri", Uri.fromFile(new File(basePath, APK_FILE_NAME)).toString());
                    updateIntent.putExtra("currentPackageName", packageName);
                    context.startService(updateIntent);
                }
            }
        }
    }

    /**
     * 保存版本提示信息。方便下次进入应用时判断是否已经提示过用户更新新版本
     *
     */
    public void saveUpgradeHintRecord(String versionCode, String type) {
        String currentdate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Overwrites the single record, so only the last hinted version and type are kept; the
        // underscore layout is the one isHintShownToday splits on.
        PrefsHelper2.getInstance(context).putString(UpgradeManager.UPGRADE_HINT_RECORD, currentdate + "_" + versionCode + "_" + type);
    }

    /**
     *
     * 向Server请求新版本更新信息
     *
     * @param isAutoCheckUpdate 是否是自动检测
     * @param oldVersionCode    请求所用的版本号
     * @param isCmdCheckUpdate  请求所用的升级类型
     */
    public void fetchServerUpgradeInfo(boolean isAutoCheckUpdate, String oldVersionCode, String isCmdCheckUpdate) {
        // The mode is kept in the static autoCheckUpgrade for later dialog callbacks. A manual
        // check shows dialog -3 at once; an automatic one first judges the previous install, which
        // also clears that record.
        autoCheckUpgrade = isAutoCheckUpdate;
        DebugLog.info("开始获取新更新接口信息getServerUpgradeInfo.isAutoCheckUpgrade=" + isAutoCheckUpdate);
        if (!isAutoCheckUpdate) {
            UpgradeHintDialog.showDialog(context, handler, fragmentManager, this, -3);
        }
        if (isAutoCheckUpdate) {    // 代码运行至此，判断上次升级是否成功。
            checkInstalledUpgradeResult();
        }
        // 发起AppUpdateInfo的请求
        requestUpgradeInfo(oldVersionCode, isCmdCheckUpdate);
    }

    /**
     * 判断给定的源是否存在、及其包含的信息是要求安装的安装包
     *
     */
    public boolean isValidPackage(String sourceDir, Context context, String packageName, String versionCode, String versionName) {
        boolean exist = false;
        try {
            DebugLog.error("检查安装包是否存在.defversioncode=" + versionCode);
            DebugLog.error("检查安装包是否存在.defversionname=" + versionName);
            // Only the package, code and name parts are compared. A null argument or any other
            // exception is caught and yields false.
            String[] pkginfo = getArchiveInfo(context, sourceDir);
            if (pkginfo != null && pkginfo.length == 4) {
                if (packageName.equals(pkginfo[1])
                        && versionCode.equals(pkginfo[2])
                        && versionName.equals(pkginfo[3])) {
                    exist = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exist;
    }

    /**
     * 判断响应文档中是否没有错误信息
     *
     */
    public final boolean isMissingInfo(Document responseDocument) {
        // True when ResponseError reports no error message for the document.
        return ResponseError.getErrorMessage(responseDocument) == null;
    }

    /**
     * 获取APK中的name、包名、版本号、版本名称
     *
     * @param context 应用程序上下文
     * @param apkPath APK文件地址+名称
     * @return String数组，分别为apk的名称、包名、版本号、版本名字
     */
    public String[] getArchiveInfo(Context context, String apkPath) {
        // Returns [label, package name, version code, version name], or null when the archive
        // cannot be parsed.
        String[] info = null;
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (pi != null) {
            ApplicationInfo appInfo = pi.applicationInfo;
            // getPackageArchiveInfo leaves these paths unset, and getApplicationLabel needs them
            // to load the label from the archive's own resources.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            String apkName = pm.getApplicationLabel(appInfo).toString();
            String packageName = appInfo.packageName;
            String versionCode = String.valueOf(pi.versionCode);
            String versionName = pi.versionName;
            DebugLog.error("getInstallPackageCodeName.packageName=" + packageName);
            DebugLog.error("getInstallPackageCodeName.versioncode=" + versionCode);
            DebugLog.error("getInstallPackageCodeName.versionname=" + versionName);
            info = new String[]{apkName, packageName, versionCode, versionName};
        }
        return info;
    }

    /**
     * 启动老式流程的下载任务
     *
     * @param concurrent 为true时下载进度框不可取消
     */
    private void startOldDownload(boolean concurrent) {
        // When no directory has enough free space, state -7 is posted and nothing starts.
        // Otherwise dialog -5 is shown, arg1 0 is sent (logged as pausing video), and a
        // LegacyDownloadTask starts unless one is already running.
        downloadDir = getAvailableDownloadDir();
        if (TextUtils.isEmpty(downloadDir)) {
            UpgradeHintDialog.postState(-7, null);
        } else {
            UpgradeHintDialog.showDialog(context, handler, fragmentManager,
                    this, -5);
            if (concurrent) {
                UpgradeHintDialog.setDialogCancelable(false);
            }
            DebugLog.info("installForOldType.暂停播放视频");
            sendUpgradeMessageArg1(0);
            if (oldDownloadTask != null && oldDownloadTask.running) {    // 防止多次下载
                DebugLog.info("老式流程新代码_下载任务正在进行中");
            } else {
                DebugLog.info("老式流程新代码_创建下载任务");
                DebugLog.info("异步任务异常-DownloadAsyncTaskForOld.运行线程=" + Thread.currentThread().getName());
                oldDownloadTask = new LegacyDownloadTask(context, this, downloadDir);
                oldDownloadTask.execute();
            }
        }
    }

    /**
     * 开始执行下载，下载完成后的Apk是否进行静默安装和进度条显示由needInstall and isForceground决定
     *
     * @param isForceground 为true时显示下载进度框
     * @param needInstall   下载之后进行静默安装
     */
    private void downloadAndInstall(boolean isForceground, boolean needInstall) {
        // The flags are stored before any check, so a download that is already running will follow
        // this call's flags when its onResult arrives.
        pendingInstall = needInstall;    // 是否需要下载完成后立即实行静默安装
        forceForeground = isForceground;
        DebugLog.info("开始下载安装installAndDownload.isForceground=" + isForceground + ",needInstall=" + needInstall);
        String basePath = findValidInstallPackage(upgradeInfo.versionCode, upgradeInfo.versionName);
        DebugLog.debug("检测到本地是否存在的安装包existFilePath=" + basePath);
        // A matching package already on disk is installed at once and the Activity finishes, but
        // only when needInstall is set; otherwise nothing is downloaded.
        if (!TextUtils.isEmpty(basePath)) {
            if (needInstall) {
                installPackage(basePath);
                ((Activity) context).finish();
            }
        } else {
            downloadDir = getAvailableDownloadDir();
            if (TextUtils.isEmpty(downloadDir)) {
                // Background calls post no -7 state and, below, show no progress dialog.
                if(isForceground){
                    UpgradeHintDialog.postState(-7, null);
                }

            } else {
                if (isForceground) {
                    UpgradeHintDialog.showDialog(context, handler, fragmentManager,
                            this, -5);
                    DebugLog.info("installAndDownload.暂停播放视频");
                    sendUpgradeMessageArg1(0);
                }

                if (downloadTask != null && downloadTask.downloading) {
                    DebugLog.info("下载任务正在进行中");
                } else {
                    DebugLog.info("创建下载任务");
                    DebugLog.info("异步任务异常-DownloadAsyncTask.运行线程=" + Thread.currentThread().getName());
                    // The pre-incremented index tags the new task, so callbacks from earlier tasks
                    // fail the index checks.
                    downloadTask = new UpgradeDownloadTask(context, this, upgradeInfo.apkUri, downloadDir, ++downloadRequestIndex);
                    downloadTask.execute();
                }
            }
        }
    }

    /**
     * 获取可用的存储路径
     *
     * @return 可用的存储路径
     */
    public String getAvailableDownloadDir() {
        String availableDownloadDir = null;
        // Internal storage wins when it has more than 10485760 bytes (10 MiB) free. Otherwise
        // external storage is used if it is mounted with that much free; if neither qualifies the
        // result is null, which callers test with TextUtils.isEmpty.
        if (StorageUtil.getInternalAvailableBytes() > 10485760) {
            availableDownloadDir = internalPath;
        } else if (StorageUtil.isExternalMounted() && StorageUtil
                .getExternalAvailableBytes() > 10485760) {
            availableDownloadDir = externalPath;
        }
        return availableDownloadDir;
    }

    /**
     * 检测新版本有没有被安装。如果没有则删除本地的安装包
     *
     */
    public void checkInstalledUpgradeResult() {
        String record = PrefsHelper2.getInstance(context).getString(
                UPGRADE_INSTALL_RECORD, "");
        if (!TextUtils.isEmpty(record)) {
            // The record has the form localCode_packageCode, from recordInstalledVersion. For
            // example, "100_105" with the app now at 105 counts as success and leaves the files;
            // with the app still at 100, all four package files are deleted.
            String[] pair = record.split("_");
            String[] current = getLocalVersionInfo(context);
            if (pair != null && pair.length == 2 && current != null
                    && current.length == 2) {
                if (pair[1].equals(current[0])) {
                    DebugLog.error("通过SP检测发现升级成功");
                } else {    // 升级失败
                    DebugLog.error("删除升级包-通过SP检测发现升级失败或者被用户取消了升级.");
                    StorageUtil.deleteFile(internalPath + "/" + APK_FILE_NAME);
                    StorageUtil.deleteFile(externalPath + "/" + APK_FILE_NAME);
                    StorageUtil.deleteFile(internalPath + "/" + PACKAGE_FILE_NAME);
                    StorageUtil.deleteFile(externalPath + "/" + PACKAGE_FILE_NAME);
                }
            }
        }
        // The record is cleared in every case, so each install is judged only once.
        PrefsHelper2.getInstance(context).putString(UPGRADE_INSTALL_RECORD, "");
    }

    /**
     * 记录本次升级安装前的本地版本号和安装包版本号。
     * 用于判断升级安装是否成功
     *
     */
    public void recordInstalledVersion(String installPackagePath) {
        String[] current = getLocalVersionInfo(context);
        // If either version lookup fails, nothing is written and any older record stays in place.
        if (current != null && current.length == 2) {
            String record[] = getArchiveInfo(context, new File(installPackagePath, APK_FILE_NAME).getAbsolutePath());
            if (record != null && record.length == 4) {
                PrefsHelper2.getInstance(context).putString(UPGRADE_INSTALL_RECORD, current[0] + "_" + record[2]);
                DebugLog.error("setUpgradeInstallRecord=" + current[0] + "_" + record[2]);
            }
        }
    }

    /**
     * 网络断开时回调，断开网络时待处理任务的取消与对话提示的显示
     */
    @Override
    public void onStart() {
        DebugLog.error("onDisconnect");
        // Posts state -6 with the network error text, then cancels the download and info tasks.
        UpgradeHintDialog.postState(-6, LocalizedStrings.networkErrorMessage());
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        if (oldDownloadTask != null) {
            oldDownloadTask.cancel(true);
        }
        if (upgradeInfoTask != null) {
            upgradeInfoTask.cancel(true);
        }
    }

    /**
     * 下载进度回调
     *
     * @param size    当前下载大小
     * @param percent 当前下载百分比
     */
    @Override
    public void onProgress(int size, int percent) {


        DebugLog.info("onDownloadSize.percent=" + percent + ",dialogtype=" + UpgradeHintDialog.getCurrentCode());
        if (downloadTask != null) {
            // Progress is shown only for the current task while the dialog is showing code -5. The
            // percent goes to both the bar and the text; for example, 42 shows "42%".
            if (downloadRequestIndex == downloadTask.getRequestIndex() && UpgradeHintDialog.isShowing()) {
                if (UpgradeHintDialog.getCurrentCode() == -5) {
                    UpgradeHintDialog.setProgress(percent);
                    UpgradeHintDialog.setHintMessage(percent + "%");
                }
            }
        }
    }

    /**
     * Left empty; only onStart reacts to the network receiver.
     */
    @Override
    public void onStop() {
    }
}
