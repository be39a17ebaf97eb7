/*
 * Declares a HandlerThread that also implements OgreKitNativeInterface and
 * OgreKitWarpperInterface, pairing JNI native entry points with Java handle* methods, public
 * callBack* methods, listener registration and protected EGL setup helpers. Twenty integer MSG_GK_
 * codes name the operations, and the Message type taken by handleMessage carries such codes in its
 * what field. Protected EGL fields and attribute arrays are left open for subclasses. Every
 * non-native constructor and method shown throws RuntimeException when called, so only the native
 * methods, the constants and the static flag have behaviour, and the native methods need their JNI
 * library loaded before any call.
 */
package com.selnolix.ogrekit;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * OgreKit实现时运行的线程
 */
public class OgreKitThread extends HandlerThread implements
        OgreKitNativeInterface, OgreKitWarpperInterface {
    /**
     * Public, static and not final, so one value is shared by every instance and any class may
     * change it; Java starts it as false.
     */
    public static boolean IsGLES20;

    /**
     * 初始化Gl环境，在开始渲染之前必须先进行次流程，当要结束整个系统的生命周期需要调用
     * destroteGl
     * */
    public static final int        MSG_GK_INIT_EGL             = 1;

    /** 渲染循环 */
    public static final int        MSG_GK_RENDER               = 2;

    /** 退出应用 */
    public static final int        MSG_GK_EXIT                 = 3;

    /** 执行Lua脚本 */
    public static final int        MSG_GK_RUN_LUA_SCRIPT       = 4;

    /**
     * 事件回调
     * */
    /** onKey */
    public static final int        MSG_GK_KEYEVENT             = 5;

    /** onTouch */
    public static final int        MSG_GK_INPUTEVENT           = 6;

    /** 动态贴图处理 */
    public static final int        MSG_GK_SETIMAGE             = 7;

    /**
     * Code 8; the MSG_GK_ codes are distinct integers from 1 to 20, so a switch over Message.what
     * can tell them apart, and a new code must not reuse one.
     */
    public static final int        MSG_GK_REGANIM              = 8;

    /**
     * Code 9, declared beside MSG_GK_REGANIM, just as registerAnimToListen and
     * unregisterAnimToListen sit side by side among the native methods.
     */
    public static final int        MSG_GK_UNREGANIM            = 9;

    /** 设置字体，字符串 */
    public static final int        MSG_GK_SETFONT              = 10;

    /** 加载Blender文件,blender文件里包括了动画，模型等 */
    public static final int        MSG_GK_LOAD_BLEND_FILE      = 11;

    /**
     * Code 12; changing any code's number changes which Message.what it matches, so whoever sends
     * a code and whoever reads it must agree on the number.
     */
    public static final int        MSG_GK_UNLOAD_BLEND_FILE    = 12;

    /**
     * 完成释放Ogre和Gl的对象，清楚GL环境，清楚渲染资源
     * */
    public static final int        MSG_GK_DESTORY_EGL          = 13;

    /**
     * 设置渲染偏移值
     * */
    public static final int        MSG_GK_SET_OFFSETS          = 14;

    /**
     * 渲染一次发命令来渲染
     * */
    public static final int        MSG_GK_RENDERONEFRAME       = 15;

    /**
     * 创建egl的surface
     * */
    public static final int        MSG_GK_CREATE_EGL_SURFACE   = 16;
    /**
     * 摧毁surface
     * */
    public static final int        MSG_GK_DESTROY_EGL_SURFACE  = 17;

    /**
     * 发送一条字符串消息
     * */
    public static final int        MSG_GK_SEND_MESSAGE_DATA    = 18;

    /**
     * 发送传感器数据
     * */
    public static final int        MSG_GK_SEND_SENSOR_DATA     = 19;

    /**
     * 初始化EGLContext,
     * */
    public static final int        MSG_GK_INIT_EGLCONTEXT      = 20;

    /**
     * Protected like the other EGL fields and attribute arrays below, so a subclass can read and
     * replace it directly; Java leaves it null until assigned.
     */
    protected EGLDisplay           eglDisplay;

    protected EGLConfig            eglConfig;

    /**
     * Held in its own field apart from eglSurface, matching the separate MSG_GK_INIT_EGLCONTEXT
     * and MSG_GK_CREATE_EGL_SURFACE codes.
     */
    protected EGLContext           eglContext;

    protected EGLSurface           eglSurface;

    /**
     * Java leaves both int arrays null until some code assigns them, so any reader must handle
     * null.
     */
    protected int[]                contextAttrs;

    protected int[]                configAttrs;

    /**
     * These six int fields start at 0 in Java until assigned.
     */
    protected int                  redSize;

    protected int                  greenSize;

    protected int                  blueSize;

    protected int                  alphaSize;

    protected int                  stencilSize;

    protected int                  depthSize;

    /**
     * Construction never completes here: the body ends in a throw, so no instance comes from this
     * constructor.
     */
    public OgreKitThread() {
        super(null);
        throw new RuntimeException("stub");
    }

    /**
     * ctor
     * */
    public OgreKitThread(SurfaceHolder surfaceHolder) {
        // Takes a SurfaceHolder but, like the no-argument constructor, ends in a throw and keeps
        // nothing.
        super(null);
        throw new RuntimeException("stub");
    }

    /**
     * @see com.selnolix.ogrekit.OgreKitWarpperInterface#isInitialized()
     * */
    @Override
    public boolean isInitialized() {
        throw new RuntimeException("stub");
    }

    @Override
    public void setRenderWidth(int width) {
        throw new RuntimeException("stub");
    }

    @Override
    public void setRenderHeight(int height) {
        throw new RuntimeException("stub");
    }

    @Override
    public boolean isRenderEnable() {
        throw new RuntimeException("stub");
    }

    /** 是否加载blender文件 */
    @Override
    public boolean isLoadBlenderFile() {
        throw new RuntimeException("stub");
    }

    @Override
    public SurfaceHolder getOgreKitSurfaceHolder() {
        throw new RuntimeException("stub");
    }

    @Override
    public void setOgreKitSurfaceHolder(SurfaceHolder holder) {
        throw new RuntimeException("stub");
    }

    /**
     * Bound through JNI, so the JVM must find a matching native symbol; its library has to be
     * loaded first or the call fails with UnsatisfiedLinkError, and the same holds for each native
     * method below.
     */
    @Override
    public native boolean init(String blender_file_dir, String lua_script_dir);

    @Override
    public native void cleanup();

    @Override
    public native String queryCurrentScene();

    @Override
    public native String queryCurrentFocusObj(String sc_name);

    @Override
    public native boolean render(int index, int width, boolean flip);

    @Override
    public native boolean runLuaScript(String path);

    /**
     * Hands an Android Bitmap object across JNI together with two name strings, a dst string,
     * width, height, surface and a flag.
     */
    @Override
    public native boolean setImage(Bitmap bitmap, String sc_name,
            String obj_name, String dst, int width, int height, int surface,
            boolean isFrontLeft);

    @Override
    public native void setOffsets(int x, int y);

    @Override
    public native boolean keyEvent(int arg, /* KeyEvent.Key */
    int arg1, int arg2, KeyEvent arg3);

    @Override
    public native boolean inputEvent(int arg, /* AGKBSG_InputEvent */
    float arg1, float arg2, MotionEvent arg3);

    @Override
    public native boolean registerAnimToListen(String sc_name,
            String obj_name, String animName);

    @Override
    public native boolean unregisterAnimToListen(String sc_name,
            String obj_name, String animName);

    @Override
    public native void sendMessage(String sc_name, String obj_name, String key,
            String content);

    @Override
    public native void sendSensor(int type, float angleX, float angleY,
            float angleZ);

    /**
     * 以下函数为OgreKit会回调的函数
     * */

    public void callBackStringMessage(String scname, String objname,
            String msg, String attr) {
        throw new RuntimeException("stub");
    }

    /**
     * Like the other callBack* methods, native code reaches this through JNI by name and
     * signature, so renaming it or changing its parameters breaks that lookup; each of them throws
     * if reached.
     */
    public void callBackAnimDone(String scname, String objname, String anim) {
        throw new RuntimeException("stub");
    }

    public void callBackFocusObtained(String sc, String obj) {
        throw new RuntimeException("stub");
    }

    public void callBackFocusLost(String sc, String obj) {
        throw new RuntimeException("stub");
    }

    public void callBackObjClickDown(String scname, String obj) {
        throw new RuntimeException("stub");
    }

    public void callBackObjClickUp(String scname, String obj) {
        throw new RuntimeException("stub");
    }

    /**
     * native 函数需要回调的接口，需要实现
     * */
    @Override
    public void handleInitEGL() {
        throw new RuntimeException("stub");
    }

    @Override
    public void handleInitEGLContext() {
        throw new RuntimeException("stub");
    }

    @Override
    public void handleExit() {
        throw new RuntimeException("stub");
    }

    /**
     * Takes the same parameters as the native runLuaScript; many handle* methods mirror a native
     * method's parameter list, while others, such as handleInitEGL, have no native twin.
     */
    @Override
    public boolean handleRunLuaScript(String path) {
        throw new RuntimeException("stub");
    }

    @Override
    public boolean handleKeyEvent(int arg, /* KeyEvent.Key */
    int arg1, int arg2, KeyEvent arg3) {
        throw new RuntimeException("stub");
    }

    @Override
    public boolean handleInputEvent(int arg, /* AGKBSG_InputEvent */
    float arg1, float arg2, MotionEvent arg3) {
        throw new RuntimeException("stub");
    }

    @Override
    public boolean handleRegisterAnimToListen(String sc_name,
            String obj_name, String animname) {
        throw new RuntimeException("stub");
    }

    @Override
    public boolean handleUnregisterAnimToListen(String sc_name,
            String obj_name, String animname) {
        throw new RuntimeException("stub");
    }

    @Override
    public boolean handleSetImage(Bitmap bitmap, String sc_name,
            String obj_name, String dst, int width, int height, int surface,
            boolean isFrontLeft) {
        throw new RuntimeException("stub");
    }

    @Override
    public void handleInitBlendFile(String blend_dir, String lua_dir) {
        throw new RuntimeException("stub");
    }

    @Override
    public void handleCleanupResource() {
        throw new RuntimeException("stub");
    }

    @Override
    public void handleRenderOneFrame() {
        throw new RuntimeException("stub");
    }

    @Override
    public boolean handleSetOffsets(int x, int y) {
        throw new RuntimeException("stub");
    }

    @Override
    public void handleCreateEGLSurface(SurfaceHolder holder) {
        throw new RuntimeException("stub");
    }

    @Override
    public void handleDestroyEGL() {
        throw new RuntimeException("stub");
    }

    @Override
    public void handleDestroyEGLSurface() {
        throw new RuntimeException("stub");
    }

    @Override
    public String handleQueryCurrentScene() {
        throw new RuntimeException("stub");
    }

    @Override
    public String handleQueryCurrentFocusObj(String sc) {
        throw new RuntimeException("stub");

    }

    /**
     * Returns boolean although the native sendMessage with the same parameters returns void, as
     * handleSendSensor and handleSetOffsets also do against sendSensor and setOffsets.
     */
    @Override
    public boolean handleSendMessage(String sc_name, String obj_name,
            String key, String content) {
        throw new RuntimeException("stub");

    }

    @Override
    public boolean handleSendSensor(int type, float angleX, float angleY,
            float angleZ) {
        throw new RuntimeException("stub");
    }

    @Override
    public void handleRenderEnable(boolean enable) {
        throw new RuntimeException("stub");
    }

    @Override
    public void handleRunnable(Runnable runnable) {
        throw new RuntimeException("stub");
    }

    /**
     * 获取该线程的句柄
     * */
    @Override
    public Handler getHandler() {
        // The interface's way to reach this thread's Handler; since the body throws, no Handler
        // comes back from it.
        throw new RuntimeException("stub");
    }

    /**
     * Adding, removing and clearing listeners all throw, so this class holds no OgreKitListener.
     */
    @Override
    public void addOgreKitListener(OgreKitListener listener) {
        throw new RuntimeException("stub");
    }

    @Override
    public void removeOgreKitListener(OgreKitListener listener) {
        throw new RuntimeException("stub");
    }

    @Override
    public void clearOgreKitListener() {
        throw new RuntimeException("stub");
    }

    /**
     * Takes a Message, the type whose what field the MSG_GK_ codes fit; the body throws for any
     * message, so none is dispatched here.
     */
    @Override
    public void handleMessage(Message msg) {
        throw new RuntimeException("stub");
    }

    protected void swap() {
        throw new RuntimeException("stub");
    }

    /**
     * 为Surface创建用于渲染的EGLSurface
     * */
    protected boolean createEGLSurface(SurfaceHolder holder) {
        // Returns a boolean for success but throws instead; handleCreateEGLSurface takes the same
        // SurfaceHolder parameter.
        throw new RuntimeException("stub");
    }

    /**
     * 摧毁EGLSurface
     */
    protected void destroyEGLSurface() {
        throw new RuntimeException("stub");
    }

    /**
     * EGLContext 切割关联的Surface相关资源
     * */
    protected void cleanupEGLContext() {
        throw new RuntimeException("stub");
    }

    /**
     * Protected and boolean like createEGLSurface, so a subclass may override EGL setup; as shown
     * it throws on any call.
     */
    protected boolean initEGL() {
        throw new RuntimeException("stub");
    }
}
